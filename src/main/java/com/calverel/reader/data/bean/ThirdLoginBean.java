package com.calverel.reader.data.bean;

/**
 * The server's answer to a QQ login: the same uid and token as a phone login.
 */
public class ThirdLoginBean extends LoginBean {
}
