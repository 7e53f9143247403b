package com.milavia.noor.Ui;

/**
 * The page each home tile opens: the grid of ChannelList for the tile's "type" extra.
 */
public class DetailPage extends ChannelList {

}
