package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * The collection helpers that Kotlin's standard library gives, under the names this code calls them by.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> int sizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> lazySingleton(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> listOf() {
        return CollectionsKt.emptyList();
    }

    public static <T> List<T> emptyList() {
        return CollectionsKt.emptyList();
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> listOfElements(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> lazyList(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> boolean any(Iterable<? extends T> iterable) {
        return CollectionsKt.any(iterable);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> T first(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static byte[] toByteArray(Collection<Byte> bytes) {
        return CollectionsKt.toByteArray(bytes);
    }
}
