/*
 * A bound service plays a queue of FSAudio items one at a time, speaking text items through
 * TextToSpeech and playing the rest through one reused MediaPlayer. A client gets the MusicBinder
 * from onBind and calls initTextSpeed before any text item is spoken. It then calls the binder's
 * playVoice(list), which plays the item at voiceIndex. The TTS done and error callbacks, the
 * player's completion callback and the exception path each add one to voiceIndex and call
 * playVoice again, so the queue runs itself. FSMusicManager.voicePlaying is set false once the
 * index reaches the list size.
 */
package com.xm.landavio.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import androids.indira.ktx.ext.toStoreString

import com.xm.landavio.bean.EventMessage
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.constant.FSMusicConstants
import com.xm.landavio.data.video.FSAudio
import com.xm.landavio.manage.FSMusicManager

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus

class VoiceService : Service(),  TextToSpeech.OnInitListener {

    /**
     * True only from a clip's prepared callback until stop, the next reset or an exception; play,
     * pause, stop, getCurrent and getDuration do nothing while it is false.
     */
    private var isSetData = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Created in onCreate, which the framework runs before onBind, so onBind never sees it
     * uninitialised.
     */
    private lateinit var musicBinder: MusicBinder
    override fun onBind(intent: Intent?): IBinder {
        return musicBinder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    override fun onCreate() {
        super.onCreate()
        isSetData = false
        mediaPlayer = MediaPlayer()
        musicBinder = MusicBinder()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the player and engine after release makes later binder calls take their null
        // fallbacks instead of touching released objects.
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
        }
        mediaPlayer = null
        isSetData = false
        engine?.shutdown()
        engine = null
    }

    inner class MusicBinder : Binder() {

        /**
         * Index of the next item in voiceList; the advance handlers raise it, and callers set it
         * back when they start a new list.
         */
        var voiceIndex: Int = 0
        var isMusicTurnOn:Boolean = true

        fun initTextSpeed(context: Context){
            engine = TextToSpeech(context,this@VoiceService)
        }
        fun setUrls(us: List<String>) {
            urls = us
        }

        fun start(url: String) {
            if (FSMusicManager.instance.voiceIsTurnOn()) {
                playVoice(url)
            }
        }

        fun resetPosition() {
            position = 0
        }

        fun isSetData(): Boolean = isSetData

        /**
         * With no player, as after onDestroy, this reports true.
         */
        fun isPlaying(): Boolean {
            return mediaPlayer?.isPlaying ?: true
        }

        /**
         * Starts only a prepared clip that is not already playing while voiceIndex is still inside
         * the list, then returns the player's state.
         */
        fun play(): Boolean {
            if (!isSetData || mediaPlayer == null) {
                return mediaPlayer?.isPlaying ?: true
            }
            val prepare = !(mediaPlayer?.isPlaying ?: false)
            if (voiceList.size > voiceIndex && prepare) {
                mediaPlayer!!.start()
            }
            return mediaPlayer?.isPlaying ?: true
        }

        fun pause(): Boolean {
            if (!isSetData || mediaPlayer == null) {
                return mediaPlayer?.isPlaying ?: true

            }
            val playing = mediaPlayer?.isPlaying ?: false
            if (voiceList.size > voiceIndex && playing) {
                mediaPlayer!!.pause()
            }
            return mediaPlayer?.isPlaying ?: true
        }

        /**
         * isSetData is cleared only when the clip was playing, so stopping a paused clip leaves it
         * marked as prepared.
         */
        fun stop(): Boolean {
            if (!isSetData || mediaPlayer == null) {
                return mediaPlayer?.isPlaying ?: true
            }
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer!!.stop()
                isSetData = false
            }
            return mediaPlayer?.isPlaying ?: true
        }

        /**
         * -1 means no prepared clip, so callers can tell that case apart from a real position of
         * 0.
         */
        fun getCurrent(): Int {
            if (isSetData && mediaPlayer != null) {
                return mediaPlayer!!.currentPosition
            }
            return -1
        }

        fun getDuration(): Int {
            if (isSetData && mediaPlayer != null)  {
                return mediaPlayer!!.duration
            }
            return -1
        }

        fun getMode(): Int {
            return this@VoiceService.playMode
        }

        fun setSingleOnceMode() {
            this@VoiceService.playMode = SINGLE_ONCE
        }

        fun setSingleCycleMode() {
            this@VoiceService.playMode = SINGLE_CYCLE
        }

        fun setAllCircleMode() {
            this@VoiceService.playMode = ALL_CYCLE
        }

        /**
         * Runs after 50 ms, handed from a new Timer thread to the main thread. It plays only the
         * item at voiceIndex, and only once, because isPlayed is set afterwards.
         */
        fun playVoice(list: List<FSAudio>) {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    Handler(Looper.getMainLooper()).post {
                        // The list is stored before indexing so the completion and TTS handlers
                        // advance through the same list this run used.
                        voiceList = list
                        if (voiceIndex < voiceList.size) {
                            val item = voiceList[voiceIndex]
                            // isPlayed makes a repeated call for the same index a no-op; an index
                            // equal to the list size plays nothing.
                            if (item.isPlayed.not()) {
                                if (item.isText) {
                                    speech(item.url)
                                } else {
                                    this@VoiceService.playVoice(item.url)
                                }
                                item.isPlayed = true
                            }
                        }
                    }
                }

            }, 50)
        }

        /**
         * QUEUE_FLUSH drops any utterance still pending, and the listener is attached again on
         * every call.
         */
        fun speech(text: String){
            if (text.isNotEmpty()) {
                engine?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "ass")
                engine?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onDone(utteranceId: String?) {
                        // Example with 3 items: when item 2 finishes, the index becomes 3, the
                        // scheduled run finds 3 not below 3 and plays nothing, and voicePlaying is
                        // set false.
                        if (voiceIndex < voiceList.size) {
                            voiceIndex++
                            playVoice(voiceList)
                        }
                        if (voiceIndex == voiceList.size) {
                            FSMusicManager.instance.voicePlaying = false
                        }
                    }

                    override fun onError(utteranceId: String?) {
                        if (voiceIndex < voiceList.size) {
                            voiceIndex++
                            playVoice(voiceList)
                        }
                        if (voiceIndex == voiceList.size) {
                            FSMusicManager.instance.voicePlaying = false
                        }
                    }

                    override fun onStart(utteranceId: String?) {}

                })
            }
        }
    }


    /**
     * With voice off or the overview shown, nothing plays and no listener fires, so the index is
     * not advanced and the queue stops at this item.
     */
    private fun playVoice(url: String) {
        val isVoice=    FSMusicManager.instance
        try {
            if (isVoice.voiceIsTurnOn() && !isVoice.overViewIsShow) {
                mediaPlayer?.run {
                    // reset returns the reused player to its idle state, because setDataSource is
                    // only allowed there.
                    reset()
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                    setDataSource(url)
                    // Cleared until the clip is prepared, so the binder's controls do not act on
                    // a player that is still preparing.
                    isSetData = false
                    prepareAsync()
                    setOnPreparedListener {
                        isSetData = true
                        // Voice is checked again because it may have been turned off while the
                        // clip was preparing.
                        if (isVoice.voiceIsTurnOn()) {
                            start()
                        }
                    }
                    // Returning false lets the completion listener run for the failed clip, so the
                    // list moves on, as it does when setDataSource fails.
                    setOnErrorListener { mp, what, extra ->
                        EventBus.getDefault().post(EventMessage(FSConstants.startRefresh,""))
                        false
                    }
                    setOnCompletionListener {
                        if (musicBinder.voiceIndex < voiceList.size) {
                            // An item tagged prepareGoTag posts startRefresh when it ends, before
                            // the queue moves on.
                            if (voiceList[musicBinder.voiceIndex].tag == FSMusicConstants.prepareGoTag) {
                                EventBus.getDefault().post(EventMessage(FSConstants.startRefresh, ""))
                            }
                            musicBinder.voiceIndex++
                            musicBinder.playVoice(voiceList)
                        }
                        if (musicBinder.voiceIndex == voiceList.size) {
                            FSMusicManager.instance.voicePlaying = false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure such as a bad data source skips the item the same way a normal completion
            // would.
            isSetData = false
            if (musicBinder.voiceIndex < voiceList.size) {
                musicBinder.voiceIndex++
                musicBinder.playVoice(voiceList)
            }
            if (musicBinder.voiceIndex == voiceList.size) {
                FSMusicManager.instance.voicePlaying = false
            }
        }
    }

    /**
     * Moves position forward and wraps from the last url to 0. With 3 urls, 2 goes to 0 and 0 goes
     * to 1. If urls was swapped for a shorter list, for example 2 urls with position 5, the new
     * position of 6 fails the bounds check and nothing plays.
     */
    private fun playNextSong() {
        if (urls.isNotEmpty()) {
            if (position == urls.size - 1) {
                position = 0
            } else {
                position++
            }
            if (position < urls.size) {
                val s = urls[position]
                // start plays the url only while voice is turned on.
                musicBinder.start(s)
            }
        }
    }

    /**
     * Mode codes 0 to 3; the binder has setters for the first three modes only, and playMode
     * starts as SINGLE_CYCLE.
     */
    var SINGLE_ONCE = 0
        private set
    val SINGLE_CYCLE = 1
    val ALL_CYCLE = 2
    val RANDOM_PLAY = 3
    var position: Int = 0
    var voiceList = listOf<FSAudio>()
    var playMode: Int = SINGLE_CYCLE
    var urls = listOf<String>()


    var engine: TextToSpeech? = null

    /**
     * The language comes from the stored AudioLoadedLanguageKey value, with "cn" given as the
     * default. A code that is not listed keeps Chinese, and nothing is set when init fails or that
     * value is null.
     */
    override fun onInit(status: Int) {
        var voiceLang=Locale.CHINESE
        if (status == TextToSpeech.SUCCESS) {
            toStoreString("AudioLoadedLanguageKey", "cn")?.let {
                when(it){
                    "cn"->
                        voiceLang=Locale.CHINESE
                    "de"->
                        voiceLang=Locale.GERMANY

                    "en"->
                        voiceLang=Locale.ENGLISH

                    "es"->
                        voiceLang=Locale.forLanguageTag("es")

                    "fr"->
                        voiceLang=Locale.FRENCH

                    "ja"->
                        voiceLang=Locale.JAPANESE

                    "ko"->
                        voiceLang=Locale.KOREAN

                    "ru"->
                        voiceLang=Locale.forLanguageTag("ru")
                }
                engine?.language = voiceLang
                // The speech rate is set to 1.2 together with the language, so both apply only
                // after a successful init.
                engine?.setSpeechRate(1.20f)
            }
        }
    }
}
