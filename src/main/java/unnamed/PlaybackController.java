package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's video player: plays the media item of the source it is given through Android's
 * MediaPlayer, on the surface of the player view it is set on (PlayerView.setPlayer), and tells
 * its listeners of playing/state changes. States follow the usual numbering: 1 idle, 2 buffering,
 * 3 ready, 4 ended.
 */
public final class PlaybackController implements SurfaceHolder.Callback {
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    public final Context context;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /** Player events waiting to be told to the listeners (id, event). */
    public final ListenerDispatcher eventDispatcher = new ListenerDispatcher();
    /** Analytics of this player. */
    public final SessionManager sessionManager = new SessionManager();
    /** The last video size reported. */
    public RateConfig currentPair = RateConfig.DEFAULT;
    public final LockManager wakeLock = new LockManager(this, (byte) 0);
    public final LockManager wifiLock = new LockManager(this, (byte) 1);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long seekBackIncrementMs;
    public final long seekForwardIncrementMs;
    public BaseMediaSource2 mediaSource;
    public MediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;
    public boolean playWhenReady;
    public boolean prepared;
    public boolean released;
    public int state = STATE_IDLE;
    public int repeatMode;
    public float volume = 1.0f;
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    /** A seek asked for before the media was ready, done once it is (-1 when none). */
    public long pendingSeekMs = -1L;
    private boolean wasPlaying;
    /**
     * The audio session id in the caller's and the playback thread's copies, and the playback
     * thread's side, whose handler takes a new id (message 40); see DispatchRunnable7 kind 4. Set
     * by a player that runs a playback thread.
     */
    public AudioSessionHolder audioSessionHolder;
    public InternalPlayer internalPlayer;

    /** The playback thread's side of a player: its message handler. */
    public static final class InternalPlayer {
        public final HandlerWrapper handler;

        public InternalPlayer(HandlerWrapper handler) {
            this.handler = handler;
        }
    }

    public PlaybackController(Context context, long seekBackIncrementMs, long seekForwardIncrementMs) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.seekBackIncrementMs = seekBackIncrementMs;
        this.seekForwardIncrementMs = seekForwardIncrementMs;
    }

    /** The player is used from the thread it was made on (the main thread). */
    public void verifyApplicationThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public void setMediaSource(BaseMediaSource2 source) {
        this.mediaSource = source;
    }

    /** Opens the source's media; playback starts when it is ready if play-when-ready is set. */
    public void prepare() {
        releasePlayer();
        BaseMediaSource2 source = this.mediaSource;
        if (source == null || source.getMediaItem() == null || source.getMediaItem().localInfo == null) {
            return;
        }
        Uri uri = source.getMediaItem().localInfo.uri;
        MediaPlayer mp = new MediaPlayer();
        this.mediaPlayer = mp;
        this.prepared = false;
        try {
            mp.setDataSource(context, uri);
            if (surfaceHolder != null) {
                mp.setDisplay(surfaceHolder);
            }
            mp.setVolume(volume, volume);
            mp.setLooping(repeatMode != 0);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    if (player != mediaPlayer) {
                        return;
                    }
                    prepared = true;
                    applyPlaybackParameters();
                    if (pendingSeekMs >= 0L) {
                        player.seekTo((int) pendingSeekMs);
                        pendingSeekMs = -1L;
                    }
                    setState(STATE_READY);
                    if (playWhenReady) {
                        player.start();
                    }
                    notifyPlaying();
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    if (player == mediaPlayer && repeatMode == 0) {
                        setState(STATE_ENDED);
                        notifyPlaying();
                    }
                }
            });
            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer player, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        for (Object listener : listeners) {
                            ((PlayerListener) listener).onRenderedFirstFrame();
                        }
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        setState(STATE_BUFFERING);
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        setState(STATE_READY);
                    }
                    return false;
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    setState(STATE_IDLE);
                    notifyPlaying();
                    return true;
                }
            });
            setState(STATE_BUFFERING);
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            setState(STATE_IDLE);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        MediaPlayer mp = mediaPlayer;
        if (mp != null && prepared) {
            if (playWhenReady) {
                if (state == STATE_ENDED) {
                    mp.seekTo(0);
                    setState(STATE_READY);
                }
                mp.start();
            } else if (mp.isPlaying()) {
                mp.pause();
            }
            notifyPlaying();
        }
        for (Object listener : listeners) {
            ((PlayerListener) listener).onPlayerStateChanged(playWhenReady, state);
        }
    }

    /** Same as setPlayWhenReady. */
    public void setPlaying(boolean playing) {
        setPlayWhenReady(playing);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public boolean isPlaying() {
        MediaPlayer mp = mediaPlayer;
        return mp != null && prepared && mp.isPlaying();
    }

    public int getPlaybackState() {
        return state;
    }

    public long getCurrentPosition() {
        MediaPlayer mp = mediaPlayer;
        if (mp == null || !prepared) {
            return Math.max(0L, pendingSeekMs);
        }
        return mp.getCurrentPosition();
    }

    /** The media's length in ms, 0 while it is not known. */
    public long getDuration() {
        MediaPlayer mp = mediaPlayer;
        return mp != null && prepared ? Math.max(0, mp.getDuration()) : 0L;
    }

    public void seekTo(long positionMs) {
        MediaPlayer mp = mediaPlayer;
        if (mp != null && prepared) {
            mp.seekTo((int) positionMs);
            if (state == STATE_ENDED) {
                setState(STATE_READY);
            }
        } else {
            pendingSeekMs = positionMs;
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        MediaPlayer mp = mediaPlayer;
        if (mp != null) {
            mp.setVolume(volume, volume);
        }
    }

    /** 0 plays once, anything else repeats the media. */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        MediaPlayer mp = mediaPlayer;
        if (mp != null) {
            mp.setLooping(repeatMode != 0);
        }
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        this.playbackParameters = parameters == null ? PlaybackParameters.DEFAULT : parameters;
        applyPlaybackParameters();
    }

    private void applyPlaybackParameters() {
        MediaPlayer mp = mediaPlayer;
        if (mp == null || !prepared) {
            return;
        }
        try {
            boolean playing = mp.isPlaying();
            PlaybackParams params = new PlaybackParams().setSpeed(playbackParameters.speed).setPitch(playbackParameters.pitch);
            mp.setPlaybackParams(params);
            if (!playing) {
                // setPlaybackParams starts a paused player
                mp.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Whether a start is still waiting for the media to be ready. */
    public boolean hasPending() {
        return mediaPlayer != null && !prepared && playWhenReady;
    }

    /** The waiting start is dropped. */
    public void cancelPending() {
        playWhenReady = false;
        pendingSeekMs = -1L;
    }

    public void stop() {
        MediaPlayer mp = mediaPlayer;
        if (mp != null && prepared) {
            try {
                mp.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        prepared = false;
        setState(STATE_IDLE);
        notifyPlaying();
    }

    public void release() {
        released = true;
        releasePlayer();
        listeners.clear();
        if (wakeLock.enabled) {
            wakeLock.updateWakeHold(false, false);
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
            surfaceHolder = null;
        }
    }

    private void releasePlayer() {
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        if (mp != null) {
            try {
                mp.release();
            } catch (Exception ignored) {
            }
        }
        notifyPlaying();
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        wakeLock.updateWakeHold(wakeLock.enabled, newState == STATE_READY || newState == STATE_BUFFERING);
        for (Object listener : listeners) {
            ((PlayerListener) listener).onPlayerStateChanged(playWhenReady, newState);
        }
    }

    private void notifyPlaying() {
        boolean playing = isPlaying();
        if (playing != wasPlaying) {
            wasPlaying = playing;
            for (Object listener : listeners) {
                ((PlayerListener) listener).onIsPlayingChanged(playing);
            }
        }
    }

    /** Draws on surface from now on (null: on none). */
    public void setVideoOutput(android.view.Surface surface) {
        MediaPlayer mp = mediaPlayer;
        if (mp != null) {
            try {
                mp.setSurface(surface);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        MediaPlayer mp = mediaPlayer;
        if (mp != null) {
            try {
                mp.setDisplay(holder);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (surfaceHolder == holder) {
            surfaceHolder = null;
            MediaPlayer mp = mediaPlayer;
            if (mp != null) {
                try {
                    mp.setDisplay(null);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
