/*
 * Models a hobby list reply: a list of hobby items, each naming an interest and carrying a list of
 * question and answer prompts. The getters return the stored lists directly, so callers share and
 * can change them.
 */
package com.open.chat.api;

import java.util.List;

public class HobbyDataListResponse {

    private List<HobbyItem> dataList;

    public List<HobbyItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<HobbyItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Inner, non-static class, so each instance belongs to an enclosing response object; its
     * prompts list may be null until set.
     */
    public class HobbyItem{

        private String interest;
        private List<Content> prompts;


        public String getInterest() {
            return interest;
        }

        public List<Content> getPrompts() {
            return prompts;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setPrompts(List<Content> prompts) {
            this.prompts = prompts;
        }


    }
    /**
     * One prompt entry pairing a question with its answer; both strings stay null until set.
     */
    public class Content{

        private String answer;
        private String question;




        public String getAnswer() {
            return answer;
        }

        public String getQuestion() {
            return question;
        }


        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setQuestion(String question) {
            this.question = question;
        }


    }
}
