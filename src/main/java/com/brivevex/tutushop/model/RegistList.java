/*
 * Declares six private fields and no methods, so only its own code could reach them.
 */
package com.brivevex.tutushop.model;

public class RegistList {
    private String Name;
    private String address;
    private int phoneNuml;
    private String trade;
    private int inviteNum;
    private String introduceText;
}
