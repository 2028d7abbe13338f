package com.ralvotro.multiphotopicker.model;

import java.io.Serializable;

/**
 * A picture on the device: its file path, and whether it is chosen.
 */
public class ImageItem implements Serializable {
	public String sourcePath;
	public boolean isSelected;
}
