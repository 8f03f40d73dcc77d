/*
 * User type that adds nothing to BaseUser beyond its own class identity.
 */
package com.brivevex.tutushop.model;

public class Buser extends BaseUser {
}
