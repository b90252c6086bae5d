package com.priravik.priravik.api

interface ApiClient
