package app.firebase;

import java.util.Map;

import services.ServiceComponent;

/**
 * 默认配置
 */

public interface DefaultsProvider extends ServiceComponent {
    /**
     * 获取默认配置
     *
     * @return defaults
     */
    Map<String, String> getDefaults();
}
