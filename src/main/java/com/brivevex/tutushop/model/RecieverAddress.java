/*
 * Empty class with no fields, no methods and no interfaces implemented.
 */
package com.brivevex.tutushop.model;

public class RecieverAddress {
}
