package com.braberel.other.bean;

/**
 * An uploaded file; the profile screen sends its avatar as text and keeps none.
 */
public class UploadFileBean {
}
