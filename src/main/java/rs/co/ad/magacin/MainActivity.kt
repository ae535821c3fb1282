package rs.co.ad.magacin

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import rs.co.ad.magacin.databinding.ActivityMainBinding
import rs.co.ad.magacin.mydata.Podesavanja
import rs.co.ad.magacin.mydata.Users
import rs.co.ad.magacin.mydata.Verzije

/**
 * Start and login: settings, then the data sets from the server, then the worker's user and password.
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Xenox.myappdir = filesDir.path
        Xenox.mycachedir = cacheDir.path

        Podesavanja.setOnLoaded { Verzije.serverLoad() }
        if (!Podesavanja.loadFile()) {
            Podesavanja.serverLoad(Xenox.dburl.substringBeforeLast("/"))
        }

        binding.btnLogin.setOnClickListener {
            if (!Users.exist(binding.edUser.text.toString())) {
                binding.edUser.error = "Nepoznat korisnik"
            } else if (!Users.checkpass(binding.edPass.text.toString())) {
                binding.edPass.error = "Pogrešna lozinka"
            } else {
                startActivity(Intent(applicationContext, NaloziActivity::class.java))
            }
        }
    }
}
