/*
 * Records one exam question with the chosen answer and the right answer as plain mutable Strings,
 * plus a correctness flag.
 */
package com.alrira.bo;

/**
 * One answered question of an exam.
 */
public class ExamResultBO {

    private String question;
    private String selectedAnswer;
    private String correctAnswer;
    /**
     * Set on its own through setCorrect and never computed by comparing selectedAnswer with
     * correctAnswer, so the three values can disagree if they are set inconsistently.
     */
    private boolean correct;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
