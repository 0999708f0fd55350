/*
 * Background thread that waits one second, downloads the game ad list through GameAd, and decides
 * which game ad to show next, writing the choice into GameAd's static fields and saving it with
 * saveShowState. When the current showGameId is -1 or already clicked, it walks the
 * comma-terminated ids on the list's first line and takes the first one that is neither installed
 * nor clicked. Otherwise it only refreshes the URL of the current game. Any exception ends the
 * thread silently.
 */
package com.fenrilor.game.stickrush;

import android.util.Log;

final class AdLoadThread
extends Thread {
	
	/**
	 * 运行启动多线程的方法
	 */
	public final void run() {
		try {
			// 延迟一秒
			sleep(1000);
			
			// 从网络上读取游戏广告列表
			if(GameAd.loadGameList()) {
				// 取到了游戏广告列表
				// 如果GameAd.showGameId==-1或者已被点击，那么选择下一个要显示的游戏
				if((GameAd.showGameId == -1) || (GameAd.isClicked(GameAd.showGameId))) {
					String gameUrl = "";
					int gameId = -1;
					
					{
						// 获得下次显示的游戏Id
						int comma;
						String tempGameId;
						// Only the first line of the list holds candidate ids; s < 0 (no newline)
						// or s == 0 (the list starts with a newline) means there are no
						// candidates.
						int s = GameAd.gameList.indexOf("\n");
						if(s > 0) {
							String line = GameAd.gameList.substring(0, s);
							Log.v("GameAd", "getNextGameId():line=" + line);
							int start=0;
							while(true) {
								// Get tempGameId
								comma=line.indexOf(",", start);
								
								// Each id must be followed by a comma. Example: line "5,7,9," with
								// 5 installed and 7 clicked skips both and stops on 9; if 9 were
								// skipped too, indexOf finds no further comma and gameId becomes
								// -1.
								if(comma> 0)	{
									tempGameId = line.substring(start, comma);
									Log.v("GameAd", "getNextGameId(): gameId=" + tempGameId);

									if(tempGameId.equals("")) {
										gameId = -1;
										break;
										}

									// Text that isn't a number parses to -1, and since isInstalled
									// and isClicked are both false for -1, the search stops there
									// with no game.
									gameId = GameAd.parseGameId(tempGameId);
									if(!GameAd.isInstalled(gameId)) {
										if(!GameAd.isClicked(gameId)) {
											break;
										}
									}
									
									start = comma + 1;
								} else {
									gameId = -1;
									break;
								}
							}
						} else {
							gameId = -1;
						}
					}
										
					Log.v("GameAd", "work():gameId=" + gameId);
					
					// With no candidate left, the click history is emptied and saved, so later
					// runs treat every game as unclicked again.
					if(gameId == -1) {
						GameAd.showGameId = -1;
						GameAd.clickIds="";
						GameAd.saveShowState();									
					}
					
					// 得到游戏Id对应的url
					gameUrl = GameAd.getGameUrlById(gameId);
					if(!gameUrl.equals("")) {
						GameAd.showGameId = gameId;
						GameAd.showGameUrl = gameUrl;
						
						// State is saved only once the image is cached; if the download fails, the
						// new id and URL live in memory only.
						if(! GameAd.hasGameImage(gameId)) {
							// 尝试下载图片
							if(GameAd.downloadGameImage(gameId)) {
								// 保存一次状态
								GameAd.saveShowState();
							}
						} else {
							// 只保存一次状态
							GameAd.saveShowState();
						}
					}
				} else {
					// The current game is still valid, so only its URL is refreshed from the new
					// list and nothing is saved.
					GameAd.showGameUrl = GameAd.getGameUrlById(GameAd.showGameId);
				}
			} else {
				// 没取到游戏广告列表
			}			
		} catch(Exception e) {}
	}
}
