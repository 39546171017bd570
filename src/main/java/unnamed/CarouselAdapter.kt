package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of an image carousel (a ViewPager2): one full-size image per page; a tap reports the
 * page's position to the listener.
 */
class CarouselAdapter(
    private val imageResIds: List<Int>,
    private val listener: CarouselListener
) : RecyclerView.Adapter<CarouselAdapter.ImageHolder>() {

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        // ViewPager2 requires pages that fill it.
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.imageView.setImageResource(imageResIds[position])
        holder.imageView.setOnClickListener { listener.onCarouselItemClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = imageResIds.size
}
