/*
 * Adds nothing to Comments; same fields under another type name.
 */
package com.brivevex.tutushop.model;

public class Comment extends Comments {

}
