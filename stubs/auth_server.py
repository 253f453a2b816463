# Stand-in for the authentication server, on localhost over HTTPS: auth_server.py PORT PEM TOKEN=NAME...
import json, ssl, sys
from http.server import BaseHTTPRequestHandler, HTTPServer

names = dict(pair.split("=", 1) for pair in sys.argv[3:])


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        name = names.get(json.loads(self.rfile.read(int(self.headers["Content-Length"])))["access_token"])
        self.send_response(200 if name else 401)
        self.end_headers()
        self.wfile.write(json.dumps({"username": name} if name else {"status": "error"}).encode())


server = HTTPServer(("localhost", int(sys.argv[1])), Handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(sys.argv[2])
server.socket = context.wrap_socket(server.socket, server_side=True)
server.serve_forever()
