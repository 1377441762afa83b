/*
 * Gathers several unrelated roles behind three untyped fields, primary, secondary and tertiary,
 * whose meaning depends on which constructor filled them and which method reads them. Each method
 * casts the fields to the types it needs, so an instance works only with the method that matches
 * how it was built, and a mismatch fails with a cast exception. The roles are: moving a fragment's
 * view into a container, encoding an object through a per-class encoder table, fetching or
 * creating a ViewModel in a store, combining three providers' values, and inflating the feedback
 * layout.
 */
package app.settings.binding

import u0.G_2 as o_2
import R4.q_2
import kotlin.jvm.internal.TypeIntrinsics
import h0.y_2
import ru.meldator.vipnetandroidclient.R

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.X_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.ViewModelStore

import com.google.android.material.textfield.TextInputLayout

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Collections
import java.util.HashMap

class SettingsBinding : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks, p1.b {
   @JvmField
   var `primary`: Any? = null
   @JvmField
   var `secondary`: Any? = null
   @JvmField
   var `tertiary`: Any? = null

   constructor(primary: Any?, secondary: Any?, tertiary: Any?) {
      this.`primary` = primary
      this.`secondary` = secondary
      this.`tertiary` = tertiary
   }

   /**
    * Fills the fields in the order getViewModel reads them: store, factory, extras.
    */
   constructor(store: ViewModelStore, factory: X_2, extras: k0.b) {
      this.`primary` = store
      this.`secondary` = factory
      this.`tertiary` = extras
   }

   /**
    * Tertiary stays null here.
    */
   constructor() {
      this.`primary` = Collections.emptyList<Any>()
      this.`secondary` = Collections.emptyList<Any>()
   }

   /**
    * Puts the FrameLayout in secondary, where onFragmentViewCreated expects the page's container.
    */
   constructor(tertiary: o_2, primary: y_2, secondary: FrameLayout) {
      this.`tertiary` = tertiary
      this.`primary` = primary
      this.`secondary` = secondary
   }

   // Leaves all fields unset.
   constructor(variant: Int)

   /**
    * The debug pager's wait for a page fragment's view (constructor adapter, fragment, container):
    * once the fragment's view exists it is moved into the page's container, and this callback is
    * unregistered.
    */
   override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: View, savedInstanceState: android.os.Bundle?) {
      // The callback fires for every fragment of the manager, so views of other fragments are
      // ignored.
      if (f === this.`primary`) {
         // Unregistering before the move means it runs at most once, even if the check below
         // throws.
         fm.unregisterFragmentLifecycleCallbacks(this)
         val container = this.`secondary` as FrameLayout
         // The container may hold at most one page view.
         if (container.childCount > 1) {
            throw IllegalStateException("Design assumption violated.")
         }
         // If the view is already in the container nothing changes. Otherwise the container's old
         // page is cleared and the view is detached from any other parent, because addView throws
         // for a view that already has one.
         if (v.parent !== container) {
            if (container.childCount > 0) {
               container.removeAllViews()
            }
            (v.parent as? android.view.ViewGroup)?.removeView(v)
            container.addView(v)
         }
      }
   }

   @Throws(IOException::class)
   fun encode(`obj`: Any, out: ByteArrayOutputStream) {
      S2.f_2.f
      val valueEncoders = this.`secondary` as HashMap<*, *>
      val objectEncoders = this.`primary` as HashMap<*, *>
      val fallbackEncoder = this.`tertiary` as R2.a_2
      // The context writing to out receives both maps and the fallback encoder.
      val context = S2.f_2(out, objectEncoders, valueEncoders, fallbackEncoder)
      val encoder: P2.a_2? = objectEncoders[`obj`.javaClass] as P2.d_2?
      if (encoder == null) {
         throw P2.b("No encoder for " + `obj`.javaClass.toString())
      }
      encoder.a(`obj`, context)
   }

   fun getViewModel(modelClass: kotlin.reflect.KClass<*>, key: String): ViewModel {
      val store = this.`primary` as ViewModelStore
      // May be null or of another type when the key holds nothing or holds a different model.
      val viewModel = store.get(key)
      val jClass: Class<*> = modelClass.java
      // Function types are matched by arity, primitives by their boxed class.
      val arity = R4.d_2.b[jClass] as Int?
      val matches: Boolean = if (arity != null) {
         TypeIntrinsics.isFunctionOfArity(viewModel, arity)
      } else {
         (if (jClass.isPrimitive) q_2.a(jClass).javaObjectType else jClass).isInstance(viewModel)
      }
      val factory = this.`secondary` as X_2?
      if (matches) {
         // A factory of type Z_2 is handed the reused instance before it is returned.
         if (factory is Z_2) {
            factory.d(viewModel!!)
         }
         return viewModel as ViewModel
      }

      // A fresh extras copy built from tertiary gets the key under l0.c_2.a before creation.
      val extras = k0.d_2(this.`tertiary` as k0.b?)
      extras.a.put(l0.c_2.a, key)

      // Falls back to the older create overloads on factories that do not implement the newer ones.
      val created: ViewModel = try {
         // Every create path goes through the factory, so a null secondary fails here.
         factory!!.b(modelClass, extras)
      } catch (e: AbstractMethodError) {
         try {
            factory!!.c(modelClass.java, extras)
         } catch (e1: AbstractMethodError) {
            factory!!.a(modelClass.java)
         }
      }

      // Storing replaces any instance under the same key, and the store clears the replaced one.
      store.put(key, created)
      return created
   }

   override fun get(): Any {
      // Calls each provider's get on every call, so nothing is cached by this method.
      val firstFixed = C1.f_2(28)
      val secondFixed = z1.g_2(27)
      // The scheduler, uploader and work initializer providers of the transport runtime.
      val primaryValue = (this.`primary` as javax.inject.Provider<*>).get()
      val secondaryValue = (this.`secondary` as javax.inject.Provider<*>).get()
      val tertiaryValue = (this.`tertiary` as javax.inject.Provider<*>).get()
      return n1.o_2(firstFixed, secondFixed, primaryValue, secondaryValue, tertiaryValue)
   }

   companion object {
      @JvmStatic
      fun inflate(inflater: LayoutInflater): SettingsBinding {
         // Inflates with no parent and without attaching, so the root receives no layout params
         // from a container.
         val root: View = inflater.inflate(R.layout.activity_send_feedback, null, false)
         // missingId tracks the view being looked up, so the exception names the first required
         // view that was not found.
         var missingId: Int = R.id.feedback_comment
         val feedback = F5.a_2.i(root, R.id.feedback_comment) as EditText?
         if (feedback != null) {
            missingId = R.id.til_feedback
            val feedbackLayout = F5.a_2.i(root, R.id.til_feedback) as TextInputLayout?
            if (feedbackLayout != null) {
               // Only reached when both required views exist.
               return SettingsBinding(root as LinearLayout, feedback, feedbackLayout)
            }
         }

         val resourceName = root.resources.getResourceName(missingId)
         throw NullPointerException("Missing required view with ID: " + resourceName)
      }
   }
}
