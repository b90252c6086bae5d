package com.priravik.push.google

import push.PushHandler

class PushService : HiltPushService() {

    lateinit var pushHandler: PushHandler
}
