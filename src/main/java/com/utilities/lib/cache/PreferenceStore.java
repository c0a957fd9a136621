/*
 * Wraps one named SharedPreferences file and exposes its keys as RxJava Observables of Optional
 * values. createObservable emits a key's current value to each subscriber, then records that
 * subscriber's emitter with the key and DataType in a shared list. When listenToChanges is set,
 * ChangeListener reads the new value on each change and pushes it to that key's live emitters. The
 * list is created lazily and is locked on itself by every reader and writer. Disposed emitters are
 * pruned on the next subscribe or change, and a key may be observed under only one DataType at a
 * time.
 */
package com.utilities.lib.cache;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.ObservableEmitter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import com.google.common.base.Optional;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/***
 * A library for reactive update of SharedPreferences.
 * @property context used for init {SharedPreferences}
 * @property name of preference, just a simple string
 * @property listenToChanges pass true to push preference changes to subscribers, otherwise pass false
 */
public class PreferenceStore {

    private final SharedPreferences prefs;
    private final ChangeListener changeListener;
    private final boolean listenToChanges;
    /**
     * DataEmitter records, one per registered subscription. The list object itself is the lock for
     * every access, including ChangeListener's.
     */
    private final kotlin.Lazy emitters$delegate = kotlin.LazyKt.lazy(EmitterListFactory.INSTANCE);
    /**
     * Built on the first toJson or fromJson call and reused after that.
     */
    private final kotlin.Lazy gson$delegate = kotlin.LazyKt.lazy(GsonFactory.INSTANCE);

    /**
     * Returns the same list on every call, so synchronizing on the result always locks one object.
     */
    private ArrayList<DataEmitter> getEmitters() {
        kotlin.Lazy delegate = this.emitters$delegate;
        return (ArrayList) delegate.getValue();
    }

    /**
     * Builds a source that does three things for each subscriber: checks the key's type, emits the
     * current value wrapped by Optional.fromNullable, then registers for change pushes. The value is null when the
     * key is absent.
     */
    protected final io.reactivex.Observable<Optional<Object>> createObservable(final String key, final PreferenceStore.DataType type) {
        final Thread currentThread = Thread.currentThread();

        // The stack is captured when the observable is built, not at subscribe time, so a
        // type-conflict error points at the code that asked for the observable.
        final StackTraceElement[] stackTrace = currentThread.getStackTrace();
        io.reactivex.Observable<Optional<Object>> observable = (io.reactivex.Observable<Optional<Object>>) io.reactivex.Observable.create((io.reactivex.ObservableOnSubscribe) (new io.reactivex.ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter emitter) {
                // Runs on every subscribe. A type clash throws here, before anything is read or
                // emitted.
                ensureUniqueOf(PreferenceStore.this, key, type, stackTrace);
                // The first item a subscriber gets is the value stored at subscribe time. Later
                // items come only from ChangeListener.
                final Object value = getValue(key, type);
                // When emitter.isDisposed() is already true, nothing is emitted or registered. ensureUnique
                // treats that state as disposed.
                if (!emitter.isDisposed()) {
                    emitter.onNext(Optional.fromNullable(value));
                    // Only after this call can ChangeListener push later values to this
                    // subscriber. Without listenToChanges the record is kept but is never pushed
                    // to.
                    addEmitterOf(PreferenceStore.this, key, type, emitter);
                }

            }
        }));

        return observable;

    }

    /**
     * These static accessors let the anonymous subscriber and the inner ChangeListener reach the
     * private list and helpers. Each one only forwards to the instance method.
     */
    public static final ArrayList getEmittersOf(PreferenceStore store) {
        return store.getEmitters();
    }

    public static final void removeEmitterOf(PreferenceStore store, PreferenceStore.DataEmitter emitter) {
        store.removeEmitter(emitter);
    }

    public static final void addEmitterOf(PreferenceStore store, String key, PreferenceStore.DataType type, ObservableEmitter emitter) {
        store.addEmitter(key, type, emitter);
    }

    public static final void ensureUniqueOf(PreferenceStore store, String key, PreferenceStore.DataType type, StackTraceElement[] stackTrace) {
        store.ensureUnique(key, type, stackTrace);
    }

    /**
     * Takes the list lock. remove drops the first entry that is equal by key, type and emitter,
     * and does nothing when none matches.
     */
    private void removeEmitter(PreferenceStore.DataEmitter emitter) {
        synchronized(this.getEmitters()) {
            this.getEmitters().remove(emitter);
        }
    }

    /**
     * Duplicate keys are allowed, so several subscribers may watch one key as long as they share
     * its type.
     */
    private void addEmitter(final String key, final PreferenceStore.DataType type, final ObservableEmitter<Optional<Object>> emitter) {
        synchronized(this.getEmitters()) {
            this.getEmitters().add(new PreferenceStore.DataEmitter(key, type, emitter));
        }
    }

    /**
     * Drops disposed emitters and fails with the subscriber's creation stack trace
     * when the key is already observed with another type.
     */
    private void ensureUnique(final String key, final PreferenceStore.DataType type, final StackTraceElement[] stackTrace) {
        // Disposed entries are gathered first and removed after the loop, because removing from an
        // ArrayList inside its own for-each loop would throw ConcurrentModificationException.
        synchronized(this.getEmitters()) {
            ArrayList<PreferenceStore.DataEmitter> disposed = null;
            for (PreferenceStore.DataEmitter emitter : this.getEmitters()) {
                if (emitter.getEmitter().isDisposed()) {
                    if (disposed == null) {
                        disposed = new ArrayList<>();
                    }
                    disposed.add(emitter);
                    continue;
                }
                // Example: a live emitter holds key "token" as String. Subscribing to "token" as
                // Long throws here, while another String subscriber passes. Disposed entries were
                // skipped above, so they never block a type change.
                if (Intrinsics.areEqual((Object) emitter.getKey(), (Object) key) && emitter.getType() != type) {
                    RuntimeException error = new RuntimeException();
                    error.setStackTrace(stackTrace);
                    // Throwing leaves the loop, so disposed entries gathered so far stay in the
                    // list until a later pass.
                    throw error;
                }
            }
            if (disposed != null) {
                for (PreferenceStore.DataEmitter emitter : disposed) {
                    this.getEmitters().remove(emitter);
                }
            }
        }
    }

    private final Gson getGson() {
        kotlin.Lazy delegate = this.gson$delegate;
        return (Gson) delegate.getValue();
    }

    /**
     * {toJson} is a method implemented using gson
     */
    protected final <T> String toJson(T value) {

        final String json = this.getGson().toJson(value);

        return json;
    }

    /**
     * {fromJson} is a method implemented using gson
     */
    protected final <T> T fromJson(String value, Class<T> clazz) {
        try {
            // Any exception Gson throws while parsing becomes a null result, so a caller sees bad
            // data and a missing value alike.
            return this.getGson().fromJson(value, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    protected final void setBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor;
        // A null value removes the key, so Boolean observers of that key then receive an absent
        // Optional.
        if (value != null) {
            final boolean booleanValue = value.booleanValue();

            editor = this.prefs.edit().putBoolean(key, booleanValue);
        } else {
            editor = this.prefs.edit().remove(key);
        }
        editor.apply();
    }

    protected final void setString(String key, String value) {
        // Unlike setBoolean, there is no null check here; the value goes straight to putString.
        this.prefs.edit().putString(key, value).apply();
    }

    protected final Object getValue(String key, PreferenceStore.DataType type) {
        // The case labels come from PreferenceTypeSwitchMap: String is 1, Long is 2 and Boolean is
        // 3. A DataType without an entry maps to 0 and falls to default.
        switch(PreferenceTypeSwitchMap.$EnumSwitchMapping$0[type.ordinal()]) {
            case 1:
                // getString returns the null default when the key is absent.
                return this.prefs.getString(key, null);
            case 2:
                // contains is checked first because getLong alone returns 0 for a missing key,
                // which would look the same as a stored 0. The Boolean case does the same with
                // false.
                return this.prefs.contains(key) ? this.prefs.getLong(key, 0L) : null;
            case 3:
                return this.prefs.contains(key) ? this.prefs.getBoolean(key, false) : null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public PreferenceStore(Context context, String name, boolean listenToChanges) {
        this.listenToChanges = listenToChanges;
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(name, 0);
        this.changeListener = new ChangeListener();
        // Without this registration, subscribers still get the current value but never any later
        // change.
        if (this.listenToChanges) {
            prefs.registerOnSharedPreferenceChangeListener((android.content.SharedPreferences.OnSharedPreferenceChangeListener) changeListener);
        }

    }

    // Default-argument constructor: listenToChanges falls back to true when its mask bit is set.
    public PreferenceStore(Context context, String name, boolean listenToChanges, int mask, DefaultConstructorMarker marker) {
        this(context, name, (mask & 4) != 0 ? true : listenToChanges);
    }

    /**
     * Pairs a subscriber's emitter with the key and type it was opened for. Value equality over
     * all three fields lets removeEmitter find an entry when given a record from the list.
     */
    private static final class DataEmitter {
        private final String key;
        private final PreferenceStore.DataType type;
        private final ObservableEmitter<Optional<Object>> emitter;

        public final String getKey() {
            return this.key;
        }

        public final PreferenceStore.DataType getType() {
            return this.type;
        }

        public final ObservableEmitter<Optional<Object>> getEmitter() {
            return this.emitter;
        }

        @Override
        public String toString() {
            return "DataEmitter(key=" + this.key + ", type=" + this.type + ", emitter=" + this.emitter + ")";
        }

        @Override
        public int hashCode() {
            int keyHash = this.key != null ? this.key.hashCode() : 0;

            PreferenceStore.DataType dataType = this.type;
            // Example: key hash k, type hash t and emitter hash e give 31*(31*k + t) + e. A null
            // field counts as 0.
            int partialHash = 31 * (31 * keyHash + (dataType != null ? dataType.hashCode() : 0));
            ObservableEmitter dataEmitter = this.emitter;
            return partialHash + (dataEmitter != null ? dataEmitter.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PreferenceStore.DataEmitter) {
                    PreferenceStore.DataEmitter that = (PreferenceStore.DataEmitter)other;
                    // Records are equal only when key, type and emitter all match, so the same
                    // emitter under another key is a different record.
                    if (Intrinsics.areEqual((Object) this.key, (Object) that.key) && Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.emitter, that.emitter)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public DataEmitter(String key, PreferenceStore.DataType type, ObservableEmitter<Optional<Object>> emitter) {

            this.key = key;
            this.type = type;
            this.emitter = emitter;
        }
    }

    /**
     * PreferenceTypeSwitchMap reads these ordinals when it loads, so reordering the constants
     * keeps getValue correct.
     */
    public static enum DataType {
        String,
        Long,
        Boolean;

        private DataType() {
        }
    }

    /**
     * Registered only when listenToChanges is true. It pushes a key's new value to that key's
     * emitters.
     */
    private final class ChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // String is only the fallback. It stays in use only when no emitter matches, and in
            // that case nothing is read.
            PreferenceStore.DataType type = PreferenceStore.DataType.String;
            Iterable emitters = (Iterable) PreferenceStore.getEmittersOf(PreferenceStore.this);
            Collection matching = (Collection) (new ArrayList());
            // Matches are copied out under the list lock. The pushes below then run without
            // holding the lock, and removeEmitterOf can take it while the copy is iterated.
            synchronized (emitters) {
            Iterator iterator = emitters.iterator();

            Object item;
            while(iterator.hasNext()) {
                item = iterator.next();
                DataEmitter dataEmitter = (DataEmitter)item;
                boolean matches = Intrinsics.areEqual((Object) dataEmitter.getKey(), (Object) key);
                if (matches) {
                    // The type of the last matching emitter is used. ensureUnique keeps the live
                    // emitters of one key on a single type.
                    type = dataEmitter.getType();
                }

                if (matches) {
                    matching.add(item);
                }
            }
            }

            List matchingList = (List)matching;
            final Collection matchingEmitters = matchingList;
            // Null keys and keys with no observers are skipped. The value is read once and shared
            // by all matching emitters.
            if (!matchingEmitters.isEmpty() && key != null) {
                final Object value = PreferenceStore.this.getValue(key, type);
                Iterator listIterator = matchingList.iterator();

                while(listIterator.hasNext()) {
                    final Object element = listIterator.next();

                    final PreferenceStore.DataEmitter it = (PreferenceStore.DataEmitter)element;
                    // Disposed emitters found here are removed rather than pushed to, which prunes
                    // the list as changes arrive.
                    if (((ObservableEmitter)it.getEmitter()).isDisposed()) {
                        PreferenceStore.removeEmitterOf(PreferenceStore.this, it);
                    } else {
                        ((ObservableEmitter)it.getEmitter()).onNext(Optional.fromNullable(value));
                    }
                }

            }
        }

        ChangeListener() {
        }
    }
}
