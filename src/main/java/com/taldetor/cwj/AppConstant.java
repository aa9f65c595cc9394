package com.taldetor.cwj;

import java.util.Arrays;
import java.util.List;

/**
 * Shared layout and gallery settings; FILE_EXTN is fixed-size, because Arrays.asList rejects add
 * and remove.
 */
public class AppConstant {

    // Number of columns of Grid View
    public static final int NUM_OF_COLUMNS = 3;

    // Gridview image padding
    public static final int GRID_PADDING = 8;

    // SD card image directory
    public static final String PHOTO_ALBUM = "Pictures/Screenshots";

    // supported file formats
    public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");
}
