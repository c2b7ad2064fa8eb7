package com.alrira.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers given on one page of a survey: the questions and options answered, the XML
 * fragments sent to the server for options, texts and comments, and the last comment typed.
 */
public class SurveyData {
    public List<String> surveyQuestionId = new ArrayList<>();
    public List<Integer> SurveyOptionId = new ArrayList<>();
    public StringBuilder optionsXMLData = new StringBuilder();
    public StringBuilder textXMLData = new StringBuilder();
    public StringBuilder commentsXMLData = new StringBuilder();
    public String comment = "";
}
