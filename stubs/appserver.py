#!/usr/bin/env python3
"""Stand-in for the app's backend, the profile API and the radio hosts: an HTTP proxy on 127.0.0.1."""
import json, os, sys, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

port = int(sys.argv[1]) if len(sys.argv) > 1 else 8099
with open(os.path.join(os.path.dirname(__file__), 'appserver.json'), encoding='utf-8') as f:
    data = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == '/appVersion/getVersion':
            self.answer(data['version'])
        elif url.path == '/haberci/getSites':
            self.answer([s for s in data['sites'] if s['cat'] == q.get('cat')])
        elif url.path == '/haberci/getFavoriteSites':
            ids = q.get('ids', '').split(',')
            self.answer([s for s in data['sites'] if s['id'] in ids])
        elif url.path == '/haberci/getNews':
            self.answer(data['news'].get(q.get('site'), []))
        elif url.path == '/haberci/saveUser':
            print('saveUser', q['name'], q['location'], q['fid'], sep='|', flush=True)
            self.answer({'saved': True})
        elif url.path == '/me':
            self.answer(data['me'], 200 if q.get('access_token') else 401)
        elif url.path.startswith('/radio/'):
            self.send_response(200)
            self.end_headers()
            try:
                for _ in range(3000):
                    self.wfile.write(bytes(1024))
                    time.sleep(0.1)
            except OSError:
                pass
        else:
            self.answer({'error': 'not found'}, 404)

    def answer(self, value, status=200):
        self.send_response(status)
        self.end_headers()
        self.wfile.write(json.dumps(value).encode())


ThreadingHTTPServer.daemon_threads = True
ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
