package com.renveLia.bo;

/**
 * The offline side's name for the menu entry bean.
 */
public class Menu_BO extends com.alrira.bo.Menu_BO {
}
