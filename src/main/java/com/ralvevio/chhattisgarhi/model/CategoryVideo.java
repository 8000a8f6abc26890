package com.ralvevio.chhattisgarhi.model;

/**
 * A body type of ApiService. The app reads none of its fields yet.
 */
public class CategoryVideo {
}
