/*
 * Wraps a prompt Content for a sectioned list, where a row is either a header carrying a title
 * string or an item carrying one Content.
 */
package com.open.chat.ui.ask;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.open.chat.api.HobbyDataListResponse;

public class MyHobbySection extends SectionEntity<HobbyDataListResponse.Content> {

    /**
     * Header row: isHeader marks it as a section title and header is the text shown.
     */
    public MyHobbySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyHobbySection(HobbyDataListResponse.Content content) {
        super(content);
    }

}
