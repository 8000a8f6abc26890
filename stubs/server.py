#!/usr/bin/env python3
"""Stand-in for the app's video server, which can't be had here. It serves only the two scripts the app
calls: getTrendingVideos.php, the page of 20 videos that starts at offset, and getNotificationVideo1.php,
the newest video (the last in the file). The videos come from the JSON file named on the command line.

Usage: python3 stubs/server.py stubs/videos.json [port, 8089 by default: ApiClient.BASE_URL]
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

PAGE = 20

with open(sys.argv[1]) as f:
    videos = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        if url.path == '/getTrendingVideos.php':
            offset = int(query.get('offset', ['0'])[0])
            body = videos[offset:offset + PAGE]
        elif url.path == '/getNotificationVideo1.php':
            body = videos[-1]
        else:
            return self.send_error(404)
        data = json.dumps(body).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


HTTPServer(('localhost', int(sys.argv[2]) if len(sys.argv) > 2 else 8089), Handler).serve_forever()
