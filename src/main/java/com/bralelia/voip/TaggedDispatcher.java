/*
 * One class stands in for eleven single-method callback interfaces from AndroidX Preference,
 * ExoPlayer, Firebase and Play services tasks. Each interface method forwards its arguments to one
 * static helper and returns that helper's result. Only four methods read kind: extract, the
 * five-int evaluate, sendTo and createExtractors. Each of those switches has a default branch, so
 * a kind that matches no case still runs a delegate instead of failing. The other seven methods
 * ignore kind, and because kind is final, one instance answers the same way for its whole life.
 */
package com.bralelia.voip;

import android.content.Context;

import androidx.preference.Preference;

import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.trackselection.BufferSizeAdaptationBuilder;
import com.google.android.exoplayer2.trackselection.b_2;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.google.android.exoplayer2.upstream.e_2;
import com.google.android.exoplayer2.util.EventDispatcher;
import com.google.android.exoplayer2.util.Predicate;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;

// Shared callback implementation; kind selects which delegate a callback runs.
public final class TaggedDispatcher implements Preference.OnPreferenceChangeListener, EventDispatcher.Event,
        ExtractorsFactory, Id3Decoder.FramePredicate, BufferSizeAdaptationBuilder.DynamicFormatFilter,
        Predicate, CacheKeyFactory, LibraryVersionComponent.VersionExtractor, Transformer,
        ImmutableSortedMap.Builder.KeyTranslator, Continuation {


    /**
     * Set only by the constructor. The switches use 23 to 25 in extract, 9 in the five-int
     * evaluate, 1 to 3 in sendTo, and 5 to 8 plus 10 to 17 in createExtractors. Every other value
     * takes the default branch of whichever method is called.
     */
    public final int kind;

    public TaggedDispatcher(int kind) {
        this.kind = kind;
    }


    /**
     * The source is cast to Context before the switch, so a non-Context argument throws
     * ClassCastException whatever kind is. Example: kind 24 calls FirebaseCommonRegistrar.b, while
     * kind 0 or 9 falls through to FirebaseCommonRegistrar.a.
     */
    @Override
    public final String extract(Object source) {
        Context context = (Context) source;
        switch (kind) {
            case 24:
                return FirebaseCommonRegistrar.b(context);
            case 25:
                return FirebaseCommonRegistrar.d(context);
            case 23:
                return FirebaseCommonRegistrar.c(context);
            default:
                return FirebaseCommonRegistrar.a(context);
        }
    }

    /**
     * Only kind 9 sends the five values to Mp3Extractor.b; every other kind, including the
     * extractor-factory kinds, uses Id3Decoder.a.
     */
    @Override
    public final boolean evaluate(int version, int id0, int id1, int id2, int id3) {
        switch (kind) {
            case 9:
                return Mp3Extractor.b(version, id0, id1, id2, id3);

            default:
                return Id3Decoder.a(version, id0, id1, id2, id3);
        }

    }


    /**
     * The listener is cast inside every branch, so o must be a DefaultDrmSessionEventListener.
     * Kinds 1, 2 and 3 report released, acquired and restored; any other kind, for example 0,
     * reports keys loaded.
     */
    @Override
    public final void sendTo(Object o) {
        switch (kind) {
            case 3:
                ((DefaultDrmSessionEventListener) o).onDrmKeysRestored();
                return;
            case 1:
                ((DefaultDrmSessionEventListener) o).onDrmSessionReleased();
                return;
            case 2:
                ((DefaultDrmSessionEventListener) o).onDrmSessionAcquired();
                return;
            default:
                ((DefaultDrmSessionEventListener) o).onDrmKeysLoaded();
        }
    }

    /**
     * Each listed kind picks exactly one helper. There is no case for 9, so kind 9 returns
     * WavExtractor.a(), just like 0 or 18.
     */
    @Override
    public final Extractor[] createExtractors() {
        switch (this.kind) {
            case 5:
                return FlacExtractor.a();
            case 11:
                return Mp4Extractor.a();
            case 16:
                return PsExtractor.a();
            case 15:
                return AdtsExtractor.a();
            case 8:
                return Mp3Extractor.a();
            case 12:
                return OggExtractor.a();
            case 17:
                return TsExtractor.a();
            case 10:
                return FragmentedMp4Extractor.a();
            case 7:
                return MatroskaExtractor.a();
            case 13:
                return Ac3Extractor.a();
            case 14:
                return Ac4Extractor.a();
            case 6:
                return FlvExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    /**
     * Ignores kind and passes all three arguments unchanged to b_2.a, returning its answer.
     */
    @Override
    public final boolean isFormatAllowed(Format format, int bitrate, boolean isInitialSelection) {
        return b_2.a(format, bitrate, isInitialSelection);
    }

    @Override
    public final String buildCacheKey(DataSpec dataSpec) {
        return CacheUtil.a(dataSpec);
    }

    /**
     * The argument is cast to String, so any other type throws ClassCastException before e_2.a
     * runs.
     */
    @Override
    public final boolean evaluate(Object o) {
        return e_2.a((String) o);
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        return SettingsActivity.SettingsFragment.a(preference, newValue);
    }

    @Override
    public Object apply(Object report) {
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) report);
    }

    @Override
    public final Object translate(Object key) {
        return ImmutableSortedMap.Builder.a(key);
    }

    @Override
    public Object then(Task task) {
        return FcmBroadcastProcessor.c(task);
    }
}
