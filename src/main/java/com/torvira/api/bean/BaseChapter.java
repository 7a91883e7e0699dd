package com.torvira.api.bean;

/**
 * Supertype of the entries of a Book.
 */
public class BaseChapter {
}
