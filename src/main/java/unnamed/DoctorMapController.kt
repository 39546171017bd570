package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.hh.healthhub.doctorlisting.model.AffiliatedHospitalsModel

/**
 * The small map of a doctor's profile: a map fragment in the given container showing the selected
 * hospital, with the directions view laid over it. A tap on the map or on the directions view
 * goes to the listener with the hospital shown.
 */
class DoctorMapController(private val container: FrameLayout) {

    var listener: Listener? = null

    private var map: GoogleMap? = null
    private var location: AffiliatedHospitalsModel? = null

    /** Puts the map fragment into the container; the map is used once it is ready. */
    fun initialize(fragmentManager: FragmentManager) {
        val fragment = SupportMapFragment.newInstance()
        fragmentManager.beginTransaction().replace(container.id, fragment).commitAllowingStateLoss()
        fragment.getMapAsync { googleMap ->
            map = googleMap
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.setOnMapClickListener { listener?.onMapClicked(location) }
            refresh()
        }
    }

    fun addLocation(model: AffiliatedHospitalsModel) {
        location = model
    }

    /** Shows the current hospital: one marker, with the camera on it. Does nothing before the map is ready. */
    fun refresh() {
        val googleMap = map ?: return
        val model = location ?: return
        val position = LatLng(model.latitude, model.longitude)
        googleMap.clear()
        googleMap.addMarker(MarkerOptions().position(position).title(model.name))
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
    }

    fun attachDirections(directionView: View?) {
        if (directionView == null) return
        (directionView.parent as? ViewGroup)?.removeView(directionView)
        container.addView(directionView)
        directionView.setOnClickListener { listener?.onMapClicked(location) }
    }

    interface Listener {
        fun onMapClicked(model: AffiliatedHospitalsModel?)
    }
}
