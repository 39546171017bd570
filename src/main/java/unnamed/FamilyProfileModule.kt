package unnamed

/**
 * Module of the family-profile screens (used by DaggerFamilyProfileComponent): the view model
 * factories they are injected with.
 */
class FamilyProfileModule {

    fun provideViewModelFactory(): FamilyProfileViewModelFactory = FamilyProfileViewModelFactory()

    fun provideRelationshipViewModelFactory(): RelationshipViewModelFactory = RelationshipViewModelFactory()
}
