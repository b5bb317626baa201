// The views of layout activity_modify_phone_number, as Kotlin's Android extensions would give them
// to the screens that import this package.
package kotlinx.android.synthetic.main.activity_modify_phone_number

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selnono.ugo.R

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Activity.img_back: ImageView get() = findViewById<ImageView>(R.id.img_back)
val Activity.txt_title: TextView get() = findViewById<TextView>(R.id.txt_title)
val Activity.edit_phone: EditText get() = findViewById<EditText>(R.id.edit_phone)
val Activity.edit_code: EditText get() = findViewById<EditText>(R.id.edit_code)
val Activity.txt_count: TextView get() = findViewById<TextView>(R.id.txt_count)
val Activity.btn_next: Button get() = findViewById<Button>(R.id.btn_next)
