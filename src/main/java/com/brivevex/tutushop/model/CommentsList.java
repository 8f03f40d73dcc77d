package com.brivevex.tutushop.model;

import java.util.ArrayList;

/**
 * The comments of a dynamic, as the JSON array the server sends.
 */
public class CommentsList extends ArrayList<Comments> {
}
