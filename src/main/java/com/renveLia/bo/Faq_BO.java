package com.renveLia.bo;

/**
 * The offline side's name for the question/answer bean.
 */
public class Faq_BO extends com.alrira.bo.FAQ_BO {
}
