/*
 * A stateless key extractor shared through INSTANCE; used with Comparator.comparingLong it orders
 * files by last-modified time, oldest first unless reversed.
 */
package com.app.nativex.statussaver.fragments;

import com.app.nativex.statussaver.models.UriFileModel;

import java.util.function.ToLongFunction;

/** Sorts UriFileModels by their last-modified time. */
public final class UriFileSortKey implements ToLongFunction<UriFileModel> {
    public static final UriFileSortKey INSTANCE = new UriFileSortKey();

    @Override
    public final long applyAsLong(UriFileModel model) {
        return model.getLastModified();
    }
}
