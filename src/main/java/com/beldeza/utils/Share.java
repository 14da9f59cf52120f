package com.beldeza.utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists shared between a screen and its adapter.
 */
public class Share {

    /**
     * The GIF files that GIFFragment shows, in the order of its grid.
     */
    public static ArrayList<File> al_my_photos_photo = new ArrayList<>();
}
