package io.getstream.video.android.core;

/**
 * Wrapper for the resource types.
 */
public final class R {
  private R() {}

  /** R.drawable definition. */
  public static final class drawable {

    public static int stream_video_ic_call = 2131165651;

    public static int stream_video_ic_cancel_screenshare = 2131165652;

    public static int stream_video_ic_screenshare = 2131165653;

    public static int stream_video_ic_user = 2131165654;

    public static int stream_video_ic_user_group = 2131165655;

    private drawable() {}
  }

  /** R.id definition. */
  public static final class id {

    public static int stream_video_call_notification = 2131297218;

    private id() {}
  }

  /** R.raw definition. */
  public static final class raw {

    public static int call_incoming_sound = 2131886080;

    public static int call_outgoing_sound = 2131886081;

    private raw() {}
  }

  /** R.string definition. */
  public static final class string {

    public static int stream_video_call_notification_action_accept = 2131951877;

    public static int stream_video_call_notification_action_cancel = 2131951878;

    public static int stream_video_call_notification_action_leave = 2131951879;

    public static int stream_video_call_notification_action_reject = 2131951880;

    public static int stream_video_call_notification_channel_id = 2131951881;

    public static int stream_video_call_notification_channel_name = 2131951882;

    public static int stream_video_call_setup_notification_channel_description = 2131951883;

    public static int stream_video_call_setup_notification_channel_id = 2131951884;

    public static int stream_video_call_setup_notification_channel_title = 2131951885;

    public static int stream_video_call_setup_notification_description = 2131951886;

    public static int stream_video_call_setup_notification_title = 2131951887;

    public static int stream_video_incoming_call_low_priority_notification_channel_description =
        2131951888;

    public static int stream_video_incoming_call_low_priority_notification_channel_id = 2131951889;

    public static int stream_video_incoming_call_notification_channel_description = 2131951890;

    public static int stream_video_incoming_call_notification_channel_id = 2131951891;

    public static int stream_video_incoming_call_notification_channel_title = 2131951892;

    public static int stream_video_incoming_call_notification_description = 2131951893;

    public static int stream_video_ongoing_call_notification_channel_description = 2131951894;

    public static int stream_video_ongoing_call_notification_channel_id = 2131951895;

    public static int stream_video_ongoing_call_notification_channel_title = 2131951896;

    public static int stream_video_ongoing_call_notification_description = 2131951897;

    public static int stream_video_ongoing_call_notification_title = 2131951898;

    public static int stream_video_ongoing_group_call_notification_title = 2131951899;

    public static int stream_video_outgoing_call_notification_channel_description = 2131951900;

    public static int stream_video_outgoing_call_notification_channel_id = 2131951901;

    public static int stream_video_outgoing_call_notification_channel_title = 2131951902;

    public static int stream_video_outgoing_call_notification_description = 2131951903;

    public static int stream_video_outgoing_call_notification_title = 2131951904;

    public static int stream_video_screen_sharing_notification_action_stop = 2131951905;

    public static int stream_video_screen_sharing_notification_channel_description = 2131951906;

    public static int stream_video_screen_sharing_notification_channel_title = 2131951907;

    public static int stream_video_screen_sharing_notification_description = 2131951908;

    public static int stream_video_screen_sharing_notification_title = 2131951909;

    public static int stream_video_screen_sharing_title = 2131951910;

    private string() {}
  }
}
