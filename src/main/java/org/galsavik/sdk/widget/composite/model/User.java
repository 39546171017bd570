/*
 * Participant model that keeps each user's changing state in RxJava BehaviorSubjects and exposes
 * it in two ways: as current values through getters and as streams through the track methods.
 * Camera and share sources start as the Source null placeholder; setters push new values into the
 * subjects, and getters read each subject's latest value. The pinned, loudest and raised-hand
 * flags are derived in the constructor by mapping streams passed in from outside onto a check
 * against this instance or its id. Every constructor ends in the six-argument one, which also
 * draws a process-wide uid used for hashing, while equality is by identity.
 */
package org.galsavik.sdk.widget.composite.model;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.subjects.BehaviorSubject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import kotlin.Pair;

public class User {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Shared by all instances and incremented once per constructed User, so uids start at 1 and do
     * not repeat within the process. Null, built during class initialisation right after this
     * counter, takes 1.
     */
    @NotNull
    private static final AtomicInteger idCounter = new AtomicInteger();

    /**
     * Shared "no user" value built with every default. Its empty id makes getValid() false, and
     * its overrides drop camera and share updates.
     */
    @NotNull
    public static final User Null = new NullUser();

    @NotNull
    private final String id;

    /**
     * Written by setName but never read by getName, which reads nameUpdateSubject instead.
     */
    @NotNull
    private String name;

    @NotNull
    private String avatar;
    /**
     * Unique per instance and returned by hashCode.
     */
    private final int uid;

    /**
     * Seeded with the Source null placeholder in the constructor, so getShare and getCamera see a
     * value from the start; the same holds for cameraSubject below.
     */
    @NotNull
    private final BehaviorSubject<Source> shareSubject;

    @NotNull
    private final BehaviorSubject<Source> cameraSubject;

    /**
     * True while the list from the pinned stream passed in contains this instance.
     */
    @NotNull
    private final Observable<Boolean> pinnedState;

    /**
     * True while the loudest stream passed in emits this instance.
     */
    @NotNull
    private final Observable<Boolean> loudestState;

    @NotNull
    private final BehaviorSubject<Boolean> micMutedStateSubject;

    @NotNull
    private final Observable<Boolean> raisedHandState;

    /**
     * Holds the current name and is what getName reads. setName both stores into it and emits to
     * trackNameUpdate subscribers.
     */
    @NotNull
    private final BehaviorSubject<String> nameUpdateSubject;

    /**
     * Fixed at construction: true only when the id is non-empty.
     */
    private final boolean valid;

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final User getNull() {
            return User.Null;
        }
    }

    /**
     * Placeholder user that ignores camera and share source updates.
     */
    private static final class NullUser extends User {
        /**
         * Mask 63 sets bits 1 through 32, so every argument takes its default: empty id, name and
         * avatar, empty loudest and pinned streams, and an empty raised-hands list.
         */
        NullUser() {
            super(null, null, null, null, null, null, 63, null);
        }

        /**
         * Only checks the argument and never pushes it, so Null's camera source stays the Source
         * null placeholder; setShareSource below does the same for sharing.
         */
        @Override
        public void setCameraSource(@NotNull Source source) {
            Intrinsics.checkNotNullParameter(source, "source");
        }

        @Override
        public void setShareSource(@NotNull Source source) {
            Intrinsics.checkNotNullParameter(source, "source");
        }
    }

    // Default-arguments constructor: each set bit of i replaces the matching argument with its default.
    public User(String id, String name, Observable loudest, Observable pinned, String avatar, BehaviorSubject raisedHands, int i, DefaultConstructorMarker marker) {
        // For example, mask 62 (binary 111110) keeps only id, and mask 32 replaces only
        // raisedHands with a subject holding an empty list.
        this(
                (i & 1) != 0 ? "" : id,
                (i & 2) != 0 ? "" : name,
                (i & 4) != 0 ? Observable.empty() : loudest,
                (i & 8) != 0 ? Observable.empty() : pinned,
                (i & 16) != 0 ? "" : avatar,
                (i & 32) != 0 ? BehaviorSubject.createDefault(CollectionsKt.emptyList()) : raisedHands
        );
    }

    public void setShareSource(@NotNull Source source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Subscribers of trackShare receive the new source at once, and getShare returns it from
        // now on.
        this.shareSubject.onNext(source);
    }

    public void setCameraSource(@NotNull Source source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.cameraSubject.onNext(source);
    }


    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getName() {
        // Falls back to "" when the subject holds no value; after construction it holds at least
        // the initial name.
        String value = this.nameUpdateSubject.getValue();
        return value == null ? "" : value;
    }

    @NotNull
    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(@NotNull String avatar) {
        Intrinsics.checkNotNullParameter(avatar, "<set-?>");
        this.avatar = avatar;
    }

    @NotNull
    public final Source getCamera() {
        // orEmpty turns a missing subject value into the Source null placeholder, so the result is
        // never null.
        return SourceKt.orEmpty((Source) this.cameraSubject.getValue());
    }

    @NotNull
    public final Source getShare() {
        return SourceKt.orEmpty((Source) this.shareSubject.getValue());
    }

    public final int getUid() {
        return this.uid;
    }

    public final boolean getMicMutedState() {
        // A missing value reads as not muted; the subject is seeded with false.
        Object value = this.micMutedStateSubject.getValue();
        if (value == null) {
            return false;
        }
        return ((Boolean) value).booleanValue();
    }

    public final void setMicMutedState(boolean micMutedState) {
        this.micMutedStateSubject.onNext(Boolean.valueOf(micMutedState));
    }

    @NotNull
    public final Observable<Boolean> trackLoudestState() {
        return this.loudestState;
    }

    @NotNull
    public final Observable<Boolean> trackPinnedState() {
        return this.pinnedState;
    }

    @NotNull
    public final Observable<Source> trackCamera() {
        // hide() hands out a read-only view, so callers cannot push sources into the subject. A
        // new subscriber first receives the current source.
        Observable hide = this.cameraSubject.hide();
        Intrinsics.checkNotNullExpressionValue(hide, "cameraSubject.hide()");
        return hide;
    }

    @NotNull
    public final Observable<Source> trackShare() {
        Observable hide = this.shareSubject.hide();
        Intrinsics.checkNotNullExpressionValue(hide, "shareSubject.hide()");
        return hide;
    }

    @NotNull
    public final Observable<String> trackNameUpdate() {
        // A new subscriber receives the current name. After that, setName with an unchanged name
        // emits nothing.
        Observable distinctUntilChanged = this.nameUpdateSubject.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged, "nameUpdateSubject.distinctUntilChanged()");
        return distinctUntilChanged;
    }

    @NotNull
    public final Observable<Boolean> trackRaisedHandState() {
        return this.raisedHandState;
    }

    @NotNull
    public final Observable<Boolean> trackMicMutedState() {
        // A new subscriber gets the current mute flag, then only real changes; repeated
        // setMicMutedState(true) calls emit once.
        Observable distinctUntilChanged = this.micMutedStateSubject.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged, "micMutedStateSubject.distinctUntilChanged()");
        return distinctUntilChanged;
    }

    public final boolean hasCameraOn() {
        // The result depends on the current camera Source's hasVideoOn; no subject value means
        // false.
        if (this.cameraSubject.getValue() == null) {
            return false;
        }
        Source source = (Source) this.cameraSubject.getValue();
        return source != null && source.hasVideoOn();
    }

    public final boolean hasSharing() {
        // Sharing counts as active only while the current share Source reports getValid().
        Source source = (Source) this.shareSubject.getValue();
        if (source == null) {
            return false;
        }
        return source.getValid();
    }

    public final void stopSharing() {
        // forceStop is called only on a share source that hasSharing just found valid; otherwise
        // nothing happens.
        if (hasSharing()) {
            Source source = (Source) this.shareSubject.getValue();
            if (source != null) {
                source.forceStop();
            }
        }
    }

    public final void notifyFirstFrameReceived() {
        Object value = this.cameraSubject.getValue();
        // The instanceof test also turns a null subject value into null, so onFirstFrameReceived
        // runs only on a real Source.
        if (!(value instanceof Source)) {
            value = null;
        }
        Source source = (Source) value;
        if (source != null) {
            source.onFirstFrameReceived();
        }
    }

    /**
     * Setter for the name: it updates both the field and the stream that getName reads.
     */
    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "value");
        this.name = name;
        this.nameUpdateSubject.onNext(name);
    }

    /**
     * Not final, so subclasses may replace it; by default it only renames the user.
     */
    public void setParticipant(@NotNull String participantName) {
        Intrinsics.checkNotNullParameter(participantName, "participantName");
        setName(participantName);
    }

    /**
     * True only when the current camera source has id equal to cameraId and reports isRequested().
     */
    public final boolean hasRequestedCameraWithId(@NotNull String cameraId) {
        Intrinsics.checkNotNullParameter(cameraId, "value");
        if (this.cameraSubject.getValue() == null) {
            return false;
        }
        Object value = this.cameraSubject.getValue();
        Source source = null;
        if (!(value instanceof Source)) {
            value = null;
        }
        Source currentCamera = (Source) value;
        // areEqual is null-safe: with no current camera the left side is null and never equals a
        // non-null cameraId. A camera with id "c1" and cameraId "c2" returns false here.
        if (!Intrinsics.areEqual(currentCamera == null ? null : currentCamera.getId(), cameraId)) {
            return false;
        }
        Object value2 = this.cameraSubject.getValue();
        if (value2 instanceof Source) {
            source = (Source) value2;
        }
        // The id matches at this point, so the result now rests only on the source's
        // isRequested().
        if (source == null || !source.isRequested()) {
            return false;
        }
        return true;
    }

    public final boolean getValid() {
        return this.valid;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same instance always has the same uid.
        return this.uid;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Identity equality, so two Users with the same id are different. list.contains(this) in
        // the pinned mapping relies on this.
        return obj == this;
    }


    /** The Kotlin callers' default-argument forms: the arguments left out take their defaults. */
    public User(@NotNull String id) {
        // 62 = 2+4+8+16+32: name, loudest, pinned, avatar and raisedHands take their defaults, and
        // only id is kept.
        this(id, null, null, null, null, null, 62, null);
    }

    public User(@NotNull String id, @NotNull String name, @NotNull Observable<User> loudestState,
                @NotNull Observable<List<User>> pinnedState, @NotNull String avatar) {
        // Mask 32 defaults only raisedHands to an empty list, so trackRaisedHandState emits false
        // for this user.
        this(id, name, loudestState, pinnedState, avatar, null, 32, null);
    }

    public User(
            @NotNull String id,
            @NotNull String name,
            @NotNull Observable<User> loudestState,
            @NotNull Observable<List<User>> pinnedState,
            @NotNull String avatar,
            @NotNull BehaviorSubject<List<Pair<String, String>>> raisedHands
    ) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(loudestState, "loudest");
        Intrinsics.checkNotNullParameter(pinnedState, "pinned");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Intrinsics.checkNotNullParameter(raisedHands, "raisedHands");
        this.id = id;
        this.avatar = avatar;
        // Both sources start as the Source null placeholder rather than empty subjects, so
        // getValue is non-null before any setter runs.
        BehaviorSubject<Source> shareSubject = BehaviorSubject.createDefault(Source.Companion.getNull());
        Intrinsics.checkNotNullExpressionValue(shareSubject, "createDefault(Source.Null)");
        this.shareSubject = shareSubject;
        BehaviorSubject<Source> cameraSubject = BehaviorSubject.createDefault(Source.Companion.getNull());
        Intrinsics.checkNotNullExpressionValue(cameraSubject, "createDefault(Source.Null)");
        this.cameraSubject = cameraSubject;
        // distinctUntilChanged suppresses repeats: two lists in a row that both contain this user
        // emit true only once.
        this.pinnedState =
                (pinnedState.map(list -> list.contains(this))).distinctUntilChanged();
        // areEqual is null-safe, and for Users it ends in identity equals, so only this exact
        // instance maps to true.
        this.loudestState =
                (loudestState.map(it -> Intrinsics.areEqual(it,this))).distinctUntilChanged();

        BehaviorSubject<Boolean> micMutedStateSubject = BehaviorSubject.createDefault(false);
        Intrinsics.checkNotNullExpressionValue(micMutedStateSubject, "createDefault(false)");
        this.micMutedStateSubject = micMutedStateSubject;
        // Maps each raised-hands list to whether any pair's first element equals this user's id.
        // There is no distinctUntilChanged, so every list emission produces a value, and a new
        // subscriber gets the subject's current list first. For example, [("a","x"), ("b","y")]
        // with id "b" gives true, and an empty list gives false.
        this.raisedHandState = raisedHands.map(list -> {
            boolean raised;
            if ((list instanceof Collection) && list.isEmpty()) {
                raised = false;
            } else {
                Iterator it = list.iterator();
                while (true) {
                    boolean isThisUser = true;
                    if (!it.hasNext()) {
                        raised = false;
                        break;
                    }
                    // getId() reads the id assigned above; the lambda only runs once the stream is
                    // subscribed.
                    if (!Intrinsics.areEqual(((Pair) it.next()).getFirst(), getId())) {
                        isThisUser = false;
                    }
                    if (isThisUser) {
                        raised = true;
                        break;
                    }
                }
            }
            return raised;
        });
        BehaviorSubject<String> nameUpdateSubject = BehaviorSubject.createDefault(name);
        Intrinsics.checkNotNullExpressionValue(nameUpdateSubject, "createDefault(name)");
        this.nameUpdateSubject = nameUpdateSubject;
        // Empty ids, as in Null and User(), produce invalid users.
        this.valid = id.length() > 0;
        // Taken after all fields are set; every constructor passes through here, so each instance
        // gets a new uid.
        this.uid = idCounter.incrementAndGet();
        this.name = name;
    }

    /**
     * Mask 63 defaults every argument. The result looks like Null but is a separate instance, not
     * equal to it and with its own uid.
     */
    public User() { this(null, null, null, null, null, null, 63, null); }
}
