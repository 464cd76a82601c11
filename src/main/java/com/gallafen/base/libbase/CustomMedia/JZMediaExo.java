package com.gallafen.base.libbase.CustomMedia;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The media engine the players are set up with. It was built on ExoPlayer, which no registry
 * here serves; it plays through the platform's MediaPlayer (JiaoZi's JZMediaSystem).
 */
public class JZMediaExo extends JZMediaSystem {

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
