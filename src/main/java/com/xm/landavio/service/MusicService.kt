/*
 * Bound service that plays background music from a URL through one MediaPlayer, created in
 * onCreate and released in onDestroy. Clients drive it through MusicBinder. start loads and
 * prepares a source, and play, pause and stop act only after that, gated by isSetData and
 * isPrepared. FSMusicManager decides whether music may sound, both when preparation finishes and
 * when a track ends.
 */
package com.xm.landavio.service

import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import android.speech.tts.TextToSpeech
import com.xm.landavio.data.video.FSAudio
import com.xm.landavio.manage.FSMusicManager

class  MusicService   : Service() {


    private var mediaPlayer:MediaPlayer?  = null //媒体播放器

    private lateinit var musicBinder : MusicBinder
    var playMode  = 1       //播放模式，默认单曲循环
    var position = 0


    var SINGLE_ONCE : Int = 0   // 单曲播放一次模式
        private set

    val SINGLE_CYCLE = 1                        // 单曲循环模式

    val ALL_CYCLE = 2                           // 列表循环模式

    /**
     * Set true once a data source is accepted, before preparation finishes; cleared if loading
     * throws or the service is destroyed.
     */
    private var isSetData = false

    /**
     * True from onPrepared until the next stop or new load; play() will not start the player
     * without it.
     */
    private var isPrepared = false

    override fun onBind(intent: Intent?): IBinder? {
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
        mediaPlayer?.apply {
            this.stop()
            this.release()
        }
        mediaPlayer = null
        isSetData = false
    }


    inner class MusicBinder : Binder() {

        var voiceIndex = 0
        var isMusicTurnOn = true
        private fun  musicIsTurnOn() : Boolean {
            return  FSMusicManager.getInstance().musicIsTurnOn()
        }

        fun setUrls(us : List<String>) {
            this@MusicService.urls = us
        }

        // 播放音乐
        fun start(url : String) {
            this@MusicService.playMusic(url)

        }

        fun resetPosition(){
            position = 0
        }

        fun isSetData() : Boolean{
         return   isSetData
        }

        fun isPlaying ()  :Boolean {
            // A null player (after onDestroy) is reported as playing; the other control methods
            // return the same fallback.
            return  mediaPlayer?.isPlaying ?:true
        }

        // 播放
        fun play() : Boolean{
            // Starts only when music is turned on and a source has been set and prepared.
            if(  (this.musicIsTurnOn() && isSetData && isPrepared) ) {
                if ((!(mediaPlayer?.isPlaying ?:true))) {
                    mediaPlayer?.start()
                }
            }
            return  mediaPlayer?.isPlaying ?:true
        }

        // 暂停
        fun  pause () :Boolean{
            if (isSetData) {
                if (mediaPlayer?.isPlaying == true){
                    mediaPlayer?.pause()
                }
            }
           return  mediaPlayer?.isPlaying ?:true
        }


        // 停止
        fun  stop () :Boolean{
            if (isSetData){
                if (mediaPlayer?.isPlaying == true){
                    mediaPlayer?.stop()
                    // A stopped MediaPlayer must be prepared again, so clearing isPrepared keeps
                    // play() idle until start(url) loads a source anew.
                    isPrepared = false
                }
            }
            return  mediaPlayer?.isPlaying ?:true
        }


        // 当前播放时间
        fun  getCurrent() : Int{
            // -1 means no source has been loaded or the player is gone; getDuration uses the same
            // rule.
            return  if (isSetData) {
                mediaPlayer?.currentPosition ?: -1
            }else {
                -1
            }
        }
        // 总时长
        fun  getDuration() : Int{
            return  if ( isSetData ) {
                mediaPlayer?.duration ?: -1
            }else {
                -1
            }
        }
        // 当前播放模式
        fun  getMode() : Int{
            return  playMode
        }
        // 切换模式
        fun setSingleOnceMode(){
            playMode = SINGLE_ONCE
        }

        fun setSingleCycleMode(){
            playMode = SINGLE_CYCLE
        }

        fun setAllCircleMode(){
            playMode = ALL_CYCLE
        }
    }

    private fun playMusic(url : String) {
        try {
                mediaPlayer?.apply {
                    // reset returns the player to idle so a new source can be set even mid-track;
                    // isPrepared is cleared first so play() waits for the new track.
                    isPrepared = false
                    reset()
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                    setDataSource(url)
                    isSetData = true
                    // Preparation runs asynchronously and returns at once; the listener below
                    // marks the track ready and starts it only if FSMusicManager reports music on.
                    prepareAsync()
                    setOnPreparedListener {
                        isPrepared = true
                        if (FSMusicManager.getInstance().musicIsTurnOn()) {
                            it.start()
                        }
                    }
                    setOnCompletionListener {
                       val  isVoicePlay =  FSMusicManager.getInstance().voicePlaying
                        // At the end of a track, play() restarts it from the beginning if music is
                        // on, unless a voice prompt is playing or the overview is shown, in which
                        // case it stays paused.
                        if (!isVoicePlay && !FSMusicManager.getInstance().overViewIsShow) {
                            musicBinder.play()
                        } else {
                            musicBinder.pause()
                        }
                    }
            }
        }catch ( e : java.lang.Exception) {
            // An exception while loading, such as a bad URL in setDataSource, marks the service as
            // having no source, so the binder's controls do nothing.
            isSetData = false
            }
    }

    var urls = listOf<String>()

    var engine : TextToSpeech? =null

    var  voiceList =  listOf<FSAudio>()

}
