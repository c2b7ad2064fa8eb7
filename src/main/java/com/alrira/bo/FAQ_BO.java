/*
 * Pairs one question String with its answer String; both are null until their setters run and are
 * returned unchanged.
 */
package com.alrira.bo;

/**
 * A question and its answer.
 */
public class FAQ_BO {

    private String question;
    private String answer;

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
}
