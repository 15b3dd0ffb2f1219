/*
 * Fluent wrapper that fills a single Bundle. Every put call writes one key into it and returns the
 * same builder, so calls chain and end with build. The put overload is chosen by the value's
 * static type, while the list variants have their own names.
 */
package com.dorrorel.basic.utils

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray

import java.io.Serializable
import java.util.ArrayList

class BundleBuilder {
    /**
     * Created once per builder and never replaced; every put writes here.
     */
    private val bundle = Bundle()

    /**
     * Returns the builder's own Bundle, not a copy, so puts made after build still change the
     * returned Bundle.
     */
    fun build(): Bundle {
        return this.bundle
    }

    /**
     * Copies every entry of value in; keys already present are overwritten.
     */
    fun putAll(value: Bundle?): BundleBuilder {
        this.bundle.putAll(value)
        return this
    }

    fun putBundle(key: String, value: Bundle?): BundleBuilder {
        this.bundle.putBundle(key, value)
        return this
    }

    fun putBinder(key: String, value: IBinder?): BundleBuilder {
        this.bundle.putBinder(key, value)
        return this
    }

    fun put(key: String, value: Boolean): BundleBuilder {
        this.bundle.putBoolean(key, value)
        return this
    }

    fun put(key: String, value: Byte): BundleBuilder {
        this.bundle.putByte(key, value)
        return this
    }

    fun put(key: String, value: Char): BundleBuilder {
        this.bundle.putChar(key, value)
        return this
    }

    fun put(key: String, value: Short): BundleBuilder {
        this.bundle.putShort(key, value)
        return this
    }

    fun put(key: String, value: Float): BundleBuilder {
        this.bundle.putFloat(key, value)
        return this
    }

    fun put(key: String, value: Int): BundleBuilder {
        this.bundle.putInt(key, value)
        return this
    }

    fun put(key: String, value: Long): BundleBuilder {
        this.bundle.putLong(key, value)
        return this
    }

    fun put(key: String, value: Double): BundleBuilder {
        this.bundle.putDouble(key, value)
        return this
    }

    /**
     * A String argument picks this overload over the CharSequence and Serializable ones, because
     * it is the most specific match.
     */
    fun put(key: String, value: String): BundleBuilder {
        this.bundle.putString(key, value)
        return this
    }

    fun put(key: String, value: CharSequence): BundleBuilder {
        this.bundle.putCharSequence(key, value)
        return this
    }

    fun put(key: String, value: Parcelable): BundleBuilder {
        this.bundle.putParcelable(key, value)
        return this
    }

    fun put(key: String, value: Size): BundleBuilder {
        this.bundle.putSize(key, value)
        return this
    }

    fun put(key: String, value: SizeF): BundleBuilder {
        this.bundle.putSizeF(key, value)
        return this
    }

    /**
     * Catches values that are Serializable but match no narrower overload. A class that is both
     * Parcelable and Serializable makes the call ambiguous and must be cast first.
     */
    fun put(key: String, value: Serializable): BundleBuilder {
        this.bundle.putSerializable(key, value)
        return this
    }

    /**
     * Array is invariant in Kotlin, so an Array of a concrete Parcelable subtype does not select
     * this overload.
     */
    fun put(key: String, value: Array<Parcelable>): BundleBuilder {
        this.bundle.putParcelableArray(key, value)
        return this
    }

    fun put(key: String, value: ByteArray): BundleBuilder {
        this.bundle.putByteArray(key, value)
        return this
    }

    fun put(key: String, value: ShortArray): BundleBuilder {
        this.bundle.putShortArray(key, value)
        return this
    }

    fun put(key: String, value: CharArray): BundleBuilder {
        this.bundle.putCharArray(key, value)
        return this
    }

    fun put(key: String, value: FloatArray): BundleBuilder {
        this.bundle.putFloatArray(key, value)
        return this
    }

    fun put(key: String, value: Array<CharSequence>): BundleBuilder {
        this.bundle.putCharSequenceArray(key, value)
        return this
    }

    /**
     * Generic, so a list of any Parcelable subtype is accepted, unlike the invariant array and
     * SparseArray overloads.
     */
    fun <T : Parcelable> putParcelableArrayList(
        key: String,
        value: ArrayList<T>
    ): BundleBuilder {
        this.bundle.putParcelableArrayList(key, value)
        return this
    }

    fun put(key: String, value: SparseArray<Parcelable>): BundleBuilder {
        this.bundle.putSparseParcelableArray(key, value)
        return this
    }

    /**
     * These ArrayList variants carry separate names. put overloads that differed only in element
     * type would erase to the same JVM signature.
     */
    fun putIntArrayList(key: String, value: ArrayList<Int>): BundleBuilder {
        this.bundle.putIntegerArrayList(key, value)
        return this
    }

    fun putStringArrayList(key: String, value: ArrayList<String>): BundleBuilder {
        this.bundle.putStringArrayList(key, value)
        return this
    }

    fun putCharSequenceArrayList(key: String, value: ArrayList<CharSequence>): BundleBuilder {
        this.bundle.putCharSequenceArrayList(key, value)
        return this
    }
}
