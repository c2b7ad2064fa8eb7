/*
 * Holds one tagline question and the user's answer, as Gson fills them by the @SerializedName
 * keys. Any key missing from the JSON leaves its field at 0 or null, and nothing here checks or
 * converts the values.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

/**
 * A tagline question and the user's answer (Login/GetTaglineQuestions, read with Gson).
 */
public class TagLine_Question_Bo {

    @SerializedName("QuestionId")
    private int questionId;
    @SerializedName("Question")
    private String question;
    /**
     * Calling setAnswer replaces whatever Gson read from the Answer key.
     */
    @SerializedName("Answer")
    private String answer;
    @SerializedName("QuestionHintMessage")
    private String questionHintMessage;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestionHintMessage() {
        return questionHintMessage;
    }

    public void setQuestionHintMessage(String questionHintMessage) {
        this.questionHintMessage = questionHintMessage;
    }
}
