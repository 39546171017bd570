/*
 * Gathers the R.layout ids used by the chat, meeting dialogs, participant rows, video tiles and
 * pickers into constants that mirror their resource names. Values are copied from R when the class
 * loads, nothing else is stored, and the private constructor prevents instances.
 */
package unnamed;

/** The app's layouts (R.layout) under the name the older meeting stacks read. */
public final class LayoutResources {
    private LayoutResources() {
    }
    /**
     * Each constant must name an existing R.layout field, so removing or renaming a layout file
     * breaks compilation here.
     */
    public static final int activity_chat = R.layout.activity_chat;
    public static final int dialog_ask_to_start_video = R.layout.dialog_ask_to_start_video;
    public static final int dialog_host_option = R.layout.dialog_host_option;
    public static final int dialog_message = R.layout.dialog_message;
    public static final int dialog_participant_options = R.layout.dialog_participant_options;
    public static final int dialog_participant_other_options = R.layout.dialog_participant_other_options;
    public static final int item_chat_message = R.layout.item_chat_message;
    public static final int item_chat_message_send = R.layout.item_chat_message_send;
    public static final int item_pdf_page = R.layout.item_pdf_page;
    public static final int participant_row_layout = R.layout.participant_row_layout;
    public static final int progress_spinner_dialog = R.layout.progress_spinner_dialog;
    public static final int v_gallery_tile = R.layout.v_gallery_tile;
    public static final int v_self_tile = R.layout.v_self_tile;
    public static final int device_info_layout = R.layout.device_info_layout;
    public static final int dialog_battrey = R.layout.dialog_battrey;
    public static final int time_and_date_picker_layout = R.layout.time_and_date_picker_layout;
}
