/*
 * Finds an image's orientation or type by asking each header parser in a list in turn and
 * returning the first answer that is not the miss value: -1 for orientation, UNKNOWN for type.
 * Each public overload wraps one kind of input (a rewindable file descriptor, an InputStream or a
 * ByteBuffer) in a small reader callback, and the two Internal loops run that callback over the
 * list. For streams, the input is marked once and reset after every parser so each parser sees the
 * header from the start. For file descriptors, each parser gets a newly opened buffered stream and
 * the descriptor is rewound afterwards. A null stream or buffer returns the miss value without
 * calling any parser.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserLookup {
    /**
     * Each parser call opens its own buffered stream over the descriptor instead of sharing one,
     * so no mark limit applies here. The rewinder is rewound before the stream is opened and again
     * after the read.
     */
    @RequiresApi(21)
    public static int getOrientation(@NonNull List<ImageHeaderParser> list, @NonNull final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, @NonNull final ArrayPool pool) throws IOException {
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream stream = null;
                int orientation;
                try {
                    // rewindAndGet runs before the wrap so this parser reads from the start of the
                    // file, even if an earlier parser or the caller moved the position. The read
                    // buffer comes from the shared pool.
                    stream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), pool);
                    orientation = imageHeaderParser.getOrientation(stream, pool);
                } catch (Throwable th) {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Rewind again so the next reader starts at the beginning of the file.
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                // stream cannot be null here, because this point is reached only when the try
                // block finished. A close error is ignored since the orientation has already been
                // read.
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
                parcelFileDescriptorRewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    /**
     * Returns -1 for a null stream without calling any parser. A stream that does not support mark
     * is wrapped in a pooled buffered stream so the mark and reset below work.
     */
    public static int getOrientation(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull final ArrayPool pool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // A final local is needed because the anonymous reader captures it, and the parameter
        // itself may have been reassigned above.
        final InputStream inputStream2 = inputStream;
        // Mark the start so each parser can reset the stream after reading the header.
        inputStream2.mark(5242880);
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(inputStream2, pool);
                } finally {
                    // The reset sits in finally so the next parser starts at the marked position
                    // even if this one threw. If a parser reads past the limit given to mark,
                    // reset can fail with an IOException, which ends the search.
                    inputStream2.reset();
                }
            }
        });
    }

    /**
     * The same buffer object is handed to every parser and nothing here rewinds it between calls,
     * so any position handling happens inside the parser.
     */
    public static int getOrientation(@NonNull List<ImageHeaderParser> list, @Nullable final ByteBuffer byteBuffer, @NonNull final ArrayPool pool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getOrientation(byteBuffer, pool);
            }
        });
    }

    /**
     * Runs one parser against the captured input and returns its orientation, or -1 when that
     * parser cannot tell.
     */
    public interface OrientationReader {
        int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public interface TypeReader {
        ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Tries the parsers in list order and returns the first result other than -1. An empty list,
     * or one where every parser misses, gives -1. Example: if the parsers would return -1, 6 and
     * 3, the loop stops at the second and returns 6, and the third is never called. An exception
     * from any parser propagates at once.
     */
    public static int getOrientationInternal(@NonNull List<ImageHeaderParser> list, OrientationReader orientationCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int parseOrientation = orientationCallback.getOrientation(list.get(i));
            if (parseOrientation != -1) {
                return parseOrientation;
            }
        }
        return -1;
    }

    /**
     * Follows the descriptor-based orientation lookup step for step: rewind, open, read, close
     * quietly, rewind again. The one difference is that the parser is called as getType(stream),
     * without the pool.
     */
    @NonNull
    @RequiresApi(21)
    public static ImageType getType(@NonNull List<ImageHeaderParser> list, @NonNull final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, @NonNull final ArrayPool pool) throws IOException {
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream stream = null;
                ImageType type;
                try {
                    stream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), pool);
                    type = imageHeaderParser.getType(stream);
                } catch (Throwable th) {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
                parcelFileDescriptorRewinder.rewindAndGet();
                return type;
            }
        });
    }

    /**
     * A null stream gives UNKNOWN. Otherwise the stream is marked once and reset after each
     * parser, as in the stream orientation overload.
     */
    @NonNull
    public static ImageType getType(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull final ArrayPool pool) throws IOException {
        if (inputStream == null) {
            return ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        final InputStream inputStream2 = inputStream;
        inputStream2.mark(5242880);
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(inputStream2);
                } finally {
                    inputStream2.reset();
                }
            }
        });
    }

    /**
     * This overload takes no pool, because each parser is called with the buffer alone.
     */
    @NonNull
    public static ImageType getType(@NonNull List<ImageHeaderParser> list, @Nullable final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(byteBuffer);
            }
        });
    }

    /**
     * Same search rule as getOrientationInternal, with UNKNOWN as the miss value; an empty list returns UNKNOWN.
     */
    @NonNull
    public static ImageType getTypeInternal(@NonNull List<ImageHeaderParser> list, TypeReader typeCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageType parseType = typeCallback.getType(list.get(i));
            if (parseType != ImageType.UNKNOWN) {
                return parseType;
            }
        }
        return ImageType.UNKNOWN;
    }
}
