/*
 * Shares a limited number of full-video grants among subscribers. Each subscription to lock()
 * registers a Record, and update() grants ON to the first maxStreams records in registration order
 * and Limited to the rest. Disposing a subscription removes its record and re-runs update, so a
 * waiting record can move up into a grant. Records change state by compare-and-set, so each one
 * emits only when its state really changes. The two static instances override lock() to emit one
 * fixed state, with no records kept.
 */
package org.galsavik.sdk.widget.composite.utils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.widget.composite.model.SourceState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Emitter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class VideoSemaphore {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final VideoSemaphore AlwaysEnabled = new VideoSemaphore(){
        @NotNull
        public Observable<SourceState> lock() {
                Observable just = Observable.just(SourceState.ON);
                Intrinsics.checkNotNullExpressionValue(just, "just(SourceState.ON)");
                return just;
        }
    };
    @NotNull
    private static final VideoSemaphore AlwaysDisabled = new VideoSemaphore(){
        @NotNull
        public Observable<SourceState> lock() {
                Observable just = Observable.just(SourceState.OFF);
                Intrinsics.checkNotNullExpressionValue(just, "just(SourceState.OFF)");
                return just;
            }
        };
    /**
     * Order of registration; a record's index decides whether it falls within the first
     * maxStreams.
     */
    @NotNull
    private final ArrayList<Record> records = new ArrayList<>();
    /**
     * The default is in effect unlimited, so every record is ON until a smaller limit is set.
     */
    private int maxStreams = Integer.MAX_VALUE;

    /** The two fixed semaphores under the names the Kotlin callers read. */
    public static final VideoSemaphore alwaysEnabled = AlwaysEnabled;
    public static final VideoSemaphore alwaysDisabled = AlwaysDisabled;

    public static final class Companion{
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final VideoSemaphore getAlwaysEnabled() {
            return VideoSemaphore.AlwaysEnabled;
        }

        @NotNull
        public final VideoSemaphore getAlwaysDisabled() {
            return VideoSemaphore.AlwaysDisabled;
        }
    }

    public static final class Record {
        @NotNull
        private final Emitter<SourceState> emitter;
        @NotNull
        private final AtomicInteger locked;

        public Record(@NotNull Emitter<SourceState> emitter) {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            this.emitter = emitter;
            // Starts OFF, but the first update moves it to ON or Limited. Subscribers are never
            // sent OFF by a counting semaphore.
            this.locked = new AtomicInteger(SourceState.OFF.getIntValue());
        }

        // Emits ON only when the state actually changes to ON.
        public final void lock() {
            // Two compare-and-set attempts cover both ways into ON, from OFF and from Limited. A
            // record already ON matches neither, so it emits nothing again.
            if (this.locked.compareAndSet(SourceState.OFF.getIntValue(), SourceState.ON.getIntValue()) || this.locked.compareAndSet(SourceState.Limited.getIntValue(), SourceState.ON.getIntValue())) {
                this.emitter.onNext(SourceState.ON);
            }
        }

        // Emits Limited only when the state actually changes to Limited.
        public final void unlock() {
            // Mirrors lock(): moves from ON or OFF to Limited, and a record already Limited stays
            // silent.
            if (this.locked.compareAndSet(SourceState.ON.getIntValue(), SourceState.Limited.getIntValue()) || this.locked.compareAndSet(SourceState.OFF.getIntValue(), SourceState.Limited.getIntValue())) {
                this.emitter.onNext(SourceState.Limited);
            }
        }
    }

    public VideoSemaphore() {
    }

    public final int getMaxStreams() {
        return this.maxStreams;
    }

    /**
     * Grants are re-applied at once. With three records, lowering maxStreams from 3 to 1 makes the
     * last two emit Limited; with 0, every record becomes Limited.
     */
    public final void setMaxStreams(int i) {
        this.maxStreams = i;
        update();
    }

    @NotNull
    public Observable<SourceState> lock() {
        // Each subscription gets its own Record through registerRecord, so one Observable returned
        // here can serve several subscribers, each counted separately.
        Observable<SourceState> create = Observable.create(emitter -> registerRecord(this, emitter));
        Intrinsics.checkNotNullExpressionValue(create, "create { emitter ->\n    …}\n\n        update()\n    }");
        return create;
    }

    private static final void registerRecord(VideoSemaphore videoSemaphore, ObservableEmitter<SourceState> observableEmitter) {
        Intrinsics.checkNotNullParameter(videoSemaphore, "this$0");
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        Record record = new Record(observableEmitter);
        videoSemaphore.records.add(record);
        // Dispose removes this record and re-runs update, freeing its slot for the next record in
        // line.
        observableEmitter.setCancellable(() -> unregisterRecord(videoSemaphore, record));
        // Runs after the add, so the new subscriber receives ON or Limited right away.
        videoSemaphore.update();
    }

    private static final void unregisterRecord(VideoSemaphore videoSemaphore, Record record) {
        Intrinsics.checkNotNullParameter(videoSemaphore, "this$0");
        Intrinsics.checkNotNullParameter(record, "$record");
        // Matches by identity, so only this subscription's record is removed.
        CollectionsKt.removeAll(videoSemaphore.records, new Function1<Record, Boolean>() {
            @NotNull
            @Override
            public final Boolean invoke(@NotNull Record it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(it == record);
            }
        });
        videoSemaphore.update();
    }

    // The first maxStreams records get full video, the remaining ones are limited.
    private final void update() {
        // With maxStreams 2 and three records, indices 0 and 1 emit ON and index 2 emits Limited.
        // If record 0 is disposed, the two that remain both fall within the limit, and the former
        // third record moves up to ON.
        int min = Math.min(this.maxStreams, this.records.size());
        if (min > 0) {
            int i = 0;
            do {
                this.records.get(i).lock();
                i++;
            } while (i < min);
        }
        int size = this.records.size();
        // Records beyond the limit are moved to Limited; those already Limited emit nothing.
        if (min < size) {
            do {
                this.records.get(min).unlock();
                min++;
            } while (min < size);
        }
    }
}
