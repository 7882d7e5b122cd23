/*
 * A plain holder for one quiz question: its text, three option strings and the answer text, all
 * filled through setters. The id can be set but has no getter. QuizWaActivity judges an answer by
 * comparing this answer string with the chosen option's text.
 */
package com.ralnodor.makecashmoney.modelwa;

public class DatawaQuizQsn {

    private int id;
    private String question, optA, optB, optC, answer;

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptA() {
        return optA;
    }

    public void setOptA(String optA) {
        this.optA = optA;
    }

    public String getOptB() {
        return optB;
    }

    public void setOptB(String optB) {
        this.optB = optB;
    }

    public String getOptC() {
        return optC;
    }

    public void setOptC(String optC) {
        this.optC = optC;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
