/*
 * Subclass of BaseUser that adds nothing and differs from it only in type.
 */
package com.brivevex.tutushop.model;

public class Puser extends BaseUser {
}
