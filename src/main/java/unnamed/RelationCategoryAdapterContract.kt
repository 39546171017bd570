package unnamed

import com.hh.healthhub.familyprofile.model.RelationCategoryModel

/** What the relation list (RelationCategoryAdapter) tells its screen. */
interface RelationCategoryAdapterContract {

    interface OnItemClickListener {
        fun onItemClick(item: RelationCategoryModel, position: Int)
    }
}
