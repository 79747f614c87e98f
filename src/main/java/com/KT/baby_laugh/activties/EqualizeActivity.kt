/*
 * Plays the tone held by PlayerFragment in a loop and shows an equalizer fragment bound to that
 * player's audio session inside the eqFrame container; if the player cannot be created or started,
 * the screen closes with a toast.
 */
package com.KT.baby_laugh.activties

import android.media.MediaPlayer
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import app.player.PlayerFragment
import com.KT.baby_laugh.R
import com.bullhead.equalizer.EqualizerFragment

class EqualizeActivity : AppCompatActivity() {
    lateinit var equalizerFragment: EqualizerFragment
    /**
     * Nullable because creation can fail, and it is set only inside the try block in onCreate.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun onBackPressed()
    {
        mediaPlayer!!.release()
        super.onBackPressed()
    }

    // A screen closed without Back, or rotated, also lets its looping player go.
    override fun onDestroy() {
        mediaPlayer?.release()
        super.onDestroy()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_equalize)


        try {
            // MediaPlayer.create returns null when the tone cannot be prepared, so the next !!
            // throws and control falls to the catch, which finishes the screen and shows the
            // toast.
            mediaPlayer=MediaPlayer.create(this, PlayerFragment.toneUri)
            mediaPlayer!!.setVolume(80f,80f)
            mediaPlayer!!.start()

        val audioSessionId: Int? = mediaPlayer?.getAudioSessionId()
            val build: EqualizerFragment.Builder = EqualizerFragment.newBuilder()
            build.setAccentColor(resources.getColor(R.color.Violet))
            // The equalizer acts on this session id, so it shapes only the player created above.
            build.setAudioSessionId(audioSessionId!!)

            equalizerFragment= build.build()
        val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(
            R.id.eqFrame,
            equalizerFragment
        )
        beginTransaction.commit()

            mediaPlayer?.isLooping = true
        } catch (e: Exception) {
            finish()
            Toast.makeText(this, "You must play a tones first!", Toast.LENGTH_SHORT).show()
        }

    }
}
