package unnamed;

/** The header button of a dynamic-screen component: a module item shown as a button. */
public class ButtonData extends DashboardModuleItem {
}
