/*
 * Component contract exposing ad settings: debug mode, retry count, enabled state and an ad
 * response.
 */
package cn.bb.components.settings;

import cn.bb.sdk.components.Component;
import cn.bb.sdk.core.response.model.AdResponse;

public interface AdSettings extends Component {

  boolean isDebugMode();

  int getRetryCount();

  boolean isEnabled();

  AdResponse getResponse();

}
